package com.braneza.ecmobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: runs the shop server stand-in (stubs/server) on the port that the proxy setting
 * points at, and waits on the main looper for answers.
 */
public class ShopStandIn {
	public static final File LOG = new File("target/shop-server.log");
	public static final File UPLOADS = new File("target/uploads");

	public static void start() throws Exception {
		int port = Integer.parseInt(System.getProperty("shop.port"));
		if (!listening(port)) {
			final Process server = new ProcessBuilder("java", "stubs/server/ShopServer.java", "stubs/server/shop.properties",
					String.valueOf(port), UPLOADS.getPath()).redirectErrorStream(true).redirectOutput(LOG).start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			for (int i = 0; i < 300 && !listening(port); i++) {
				Thread.sleep(100);
			}
		}
	}

	private static boolean listening(int port) {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Runs the main looper until done is true (10 s at most). */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.call());
	}

	/** The last SMS code the stand-in sent to mobile, or null. */
	public static String lastSms(String mobile) throws Exception {
		Matcher m = Pattern.compile("SMS to " + mobile + ": (\\d+)").matcher(new String(Files.readAllBytes(LOG.toPath()), "UTF-8"));
		String code = null;
		while (m.find()) {
			code = m.group(1);
		}
		return code;
	}
}
