/*
 * Builds a multipart/form-data POST by hand: each text field becomes its own part, followed by a
 * part header for the file, the file's bytes, and the closing boundary. uploadFile runs this on a
 * new thread, so every listener call arrives off the main thread. Each stage calls the listener,
 * so setOnUploadProcessListener is expected to be called before uploadFile.
 */
package com.braneza.ecmobile.activity;

import com.braneza.BeeFramework.model.BaseModel;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads a file with form fields as multipart/form-data off the main thread, telling its
 * listener the file's size, the bytes sent so far and the server's answer.
 */
public class UploadUtil {
	/**
	 * There is one shared instance, so all callers share one listener; a later
	 * setOnUploadProcessListener call replaces the earlier one.
	 */
	private static UploadUtil uploadUtil;
	/**
	 * Static and overwritten by each upload, finished or failed. The value is in whole seconds,
	 * truncated; for example 2999 ms gives 2.
	 */
	private static int requestTime = 0;
	/**
	 * The boundary is chosen once per process. A random UUID is very unlikely to occur inside the
	 * field values or the file bytes.
	 */
	private static final String BOUNDARY = UUID.randomUUID().toString();
	private static final String LINE_END = "\r\n";
	private OnUploadProcessListener onUploadProcessListener;

	public static UploadUtil getInstance() {
		if (uploadUtil == null) {
			uploadUtil = new UploadUtil();
		}
		return uploadUtil;
	}

	public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
		this.onUploadProcessListener = onUploadProcessListener;
	}

	/**
	 * The seconds the last upload took.
	 */
	public static int getRequestTime() {
		return requestTime;
	}

	public void uploadFile(final String filePath, final String fileKey, final String requestURL,
			final Map<String, String> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				toUploadFile(new File(filePath), fileKey, requestURL, params);
			}
		}).start();
	}

	private void toUploadFile(File file, String fileKey, String requestURL, Map<String, String> params) {
		long start = System.currentTimeMillis();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			StringBuilder head = new StringBuilder();
			// Each part has two dashes and the boundary, the Content-Disposition line with the
			// field name, a blank line, then the value. For example, field uid=7 yields
			// --BOUNDARY, name="uid", a blank line, then 7.
			for (Map.Entry<String, String> param : params.entrySet()) {
				head.append("--").append(BOUNDARY).append(LINE_END)
						.append("Content-Disposition: form-data; name=\"").append(param.getKey()).append('"')
						.append(LINE_END).append(LINE_END).append(param.getValue()).append(LINE_END);
			}
			head.append("--").append(BOUNDARY).append(LINE_END)
					.append("Content-Disposition: form-data; name=\"").append(fileKey)
					.append("\"; filename=\"").append(file.getName()).append('"').append(LINE_END)
					.append("Content-Type: application/octet-stream").append(LINE_END).append(LINE_END);
			out.write(head.toString().getBytes("UTF-8"));

			InputStream in = new FileInputStream(file);
			// The size is cast to int, and the progress counts only file bytes, not the part
			// headers.
			onUploadProcessListener.initUpload((int) file.length());
			byte[] buffer = new byte[1024];
			int sent = 0;
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				sent += n;
				// Called after every chunk of up to 1024 bytes with the running total; for example
				// a 2500-byte file reports 1024, 2048, then 2500.
				onUploadProcessListener.onUploadProcess(sent);
			}
			in.close();
			// A line break ends the file part, then the boundary followed by two dashes closes the
			// whole body.
			out.write((LINE_END + "--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
			out.close();

			int code = conn.getResponseCode();
			// Codes of 400 and above are read from the error stream, so the server's error body
			// still reaches onUploadDone.
			String answer = BaseModel.readAll(code < 400 ? conn.getInputStream() : conn.getErrorStream());
			requestTime = (int) ((System.currentTimeMillis() - start) / 1000);
			onUploadProcessListener.onUploadDone(code, answer);
		} catch (IOException e) {
			requestTime = (int) ((System.currentTimeMillis() - start) / 1000);
			// Failures report code 0 with the exception's message, which can be null.
			onUploadProcessListener.onUploadDone(0, e.getMessage());
		}
	}

	/**
	 * Told the file's size, the bytes sent so far, and the HTTP code with the answer's body (0
	 * with the error's message when the upload failed).
	 */
	public interface OnUploadProcessListener {
		public void onUploadDone(int responseCode, String message);

		public void onUploadProcess(int uploadSize);

		public void initUpload(int fileSize);
	}
}
