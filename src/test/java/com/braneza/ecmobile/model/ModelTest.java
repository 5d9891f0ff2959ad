/*
 * Checks that BaseModel's answer reaches a listener both when the server rejects a sign-in and
 * when no connection can be made, and checks the mobile number rule. The listener records the URL
 * and the answer in one-slot arrays that the waits poll. The answer slot is cleared before the
 * second request so the wait sees only the new answer.
 */
package com.braneza.ecmobile.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.ecmobile.ShopStandIn;
import com.external.activeandroid.util.ReflectionUtils;

import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The model base's answers when the server refuses or can't be reached, and the mobile number
 * rule that the sign-up screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {
	/**
	 * One-slot arrays let the listener lambda write results that the test thread reads.
	 */
	private final JSONObject[] answer = new JSONObject[1];
	private final String[] url = new String[1];
	private final BusinessResponse listener = (u, jo, status) -> {
		url[0] = u;
		answer[0] = jo;
	};

	@Test
	public void refusedAndFailedRequestsReachTheListenerWithSucceed0() throws Exception {
		ShopStandIn.start();
		RegisterModel model = new RegisterModel(null);
		model.addResponseListener(listener);
		model.signin("13800000001", "wrong");
		ShopStandIn.waitFor(() -> answer[0] != null);
		// The URL ends with the SIGNIN page because post appends the page to serviceUrl().
		assertTrue(url[0].endsWith(ProtocolConst.SIGNIN));
		assertEquals(0, model.responseStatus.succeed);
		assertEquals("用户名或密码错误", model.responseStatus.error_desc);

		// A port freed right after binding takes the proxy's place, so the connection fails; post
		// then hands on an empty JSONObject, and STATUS.fromJson(null) leaves succeed at 0.
		String port = System.getProperty("http.proxyPort");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			answer[0] = null;
			model.signin("13800000001", "secret1");
			ShopStandIn.waitFor(() -> answer[0] != null);
			assertEquals(0, model.responseStatus.succeed);
		} finally {
			// Restored so later requests reach the server again.
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void onlyMainlandMobileNumbersPass() {
		assertTrue(ReflectionUtils.isMobile("13912345678"));
		assertTrue(ReflectionUtils.isMobile("19912345678"));
		// The second digit 2 falls outside 3 to 9; the next three cases fail on 10 digits, 12
		// digits and a letter.
		assertFalse(ReflectionUtils.isMobile("12912345678"));
		assertFalse(ReflectionUtils.isMobile("1391234567"));
		assertFalse(ReflectionUtils.isMobile("139123456789"));
		assertFalse(ReflectionUtils.isMobile("1391234567a"));
	}
}
