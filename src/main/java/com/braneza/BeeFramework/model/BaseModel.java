package com.braneza.BeeFramework.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.braneza.ecmobile.protocol.STATUS;
import com.external.androidquery.callback.AjaxStatus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the models: posts a request's form fields to the shop's server off the main thread,
 * then on the main thread sets responseStatus from the answer and hands it to the model's own
 * OnMessageResponse and to every listener.
 */
public class BaseModel implements BusinessResponse {
	protected Context mContext;
	public STATUS responseStatus = new STATUS();
	private ArrayList<BusinessResponse> businessResponseArrayList = new ArrayList<BusinessResponse>();
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	public BaseModel(Context context) {
		mContext = context;
	}

	public void addResponseListener(BusinessResponse listener) {
		if (!businessResponseArrayList.contains(listener)) {
			businessResponseArrayList.add(listener);
		}
	}

	/**
	 * POSTs params to BeeQuery.serviceUrl() + page. A failed connection or an answer that is not
	 * JSON still reaches the listeners, as an empty answer with succeed 0.
	 */
	protected void post(String page, final Map<String, String> params) {
		final String url = BeeQuery.serviceUrl() + page;
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code = 0;
				String message;
				JSONObject jo;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					StringBuilder body = new StringBuilder();
					for (Map.Entry<String, String> entry : params.entrySet()) {
						if (body.length() > 0) {
							body.append('&');
						}
						body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
					}
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					code = conn.getResponseCode();
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					message = readAll(in);
					jo = new JSONObject(message);
				} catch (Exception e) {
					Log.e("BaseModel", url + ": " + e);
					message = e.toString();
					jo = new JSONObject();
				}
				final AjaxStatus status = new AjaxStatus(code, message);
				final JSONObject answer = jo;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback(url, answer, status);
					}
				});
			}
		}).start();
	}

	public static String readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}

	private void callback(String url, JSONObject jo, AjaxStatus status) {
		responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
		try {
			OnMessageResponse(url, jo, status);
			for (BusinessResponse listener : businessResponseArrayList) {
				listener.OnMessageResponse(url, jo, status);
			}
		} catch (JSONException e) {
			Log.e("BaseModel", url + ": " + e);
		}
	}

	/**
	 * The model's own handling of an answer, before the listeners get it.
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
	}
}
