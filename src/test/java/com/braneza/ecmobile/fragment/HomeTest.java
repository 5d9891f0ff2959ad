/*
 * Drives the main screen's home tab the way the shop's pages would, by calling its WebView client,
 * chrome client and JavaScript interfaces directly against the local shop server, then checks the
 * intents, uploads, page loads and toasts that follow. Before each test, setUp starts the server
 * unless its port already answers and builds a fresh activity. Started activities come off the
 * shadow's queue in the order they were started, so each test reads them in that order.
 */
package com.braneza.ecmobile.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.braneza.ecmobile.ShopStandIn;
import com.braneza.ecmobile.activity.EcmobileMainActivity;
import com.braneza.ecmobile.activity.SelectPicPopupWindow;
import com.braneza.ecmobile.activity.ShareActivity;
import com.shopmobile.ubestway.R;
import com.shopmobile.ubestway.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab acted on as the site's pages would: through its WebViewClient and JS interfaces.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Set in setUp for each test; webView is the home tab's WebView and client is the
	 * WebViewClient it installed.
	 */
	private EcmobileMainActivity activity;
	private WebView webView;
	private WebViewClient client;

	@Before
	public void setUp() throws Exception {
		// Does nothing when the port already answers, so calling it before every test only
		// launches the server once.
		ShopStandIn.start();
		activity = Robolectric.buildActivity(EcmobileMainActivity.class).setup().get();
		webView = (WebView) activity.findViewById(R.id.help_web);
		client = shadowOf(webView).getWebViewClient();
	}

	/**
	 * Takes the oldest started activity off the queue; each call consumes one intent, and the
	 * result is null when none is left.
	 */
	private Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void systemLinksGoToTheSystemAndOthersLoadInPlace() {
		// A tel: link is claimed (true) and handed to the system as an ACTION_VIEW intent carrying
		// the same data string.
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:4008001234"));
		Intent call = next();
		assertEquals(Intent.ACTION_VIEW, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());

		// The payment gateway address is also claimed, but it loads in the same WebView and shows
		// the top bar.
		assertTrue(client.shouldOverrideUrlLoading(webView, "https://mapi.alipay.com/gateway.do"));
		assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.help_web_topview).getVisibility());
		assertEquals("https://mapi.alipay.com/gateway.do", shadowOf(webView).getLastLoadedUrl());
		// Two gateway entries in the history, then the back button: the test expects the site's
		// trade list page, not the previous history entry.
		shadowOf(webView).pushEntryToHistory("https://mapi.alipay.com/gateway.do");
		shadowOf(webView).pushEntryToHistory("https://mapi.alipay.com/pay.do");
		activity.findViewById(R.id.back_button).performClick();
		assertEquals("http://www.store.example/wap/trade-list.html?s=1", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void shareLinksOpenTheShareSheet() throws Exception {
		// The UNAME cookie supplies the member's mobile that the share link carries as
		// r_member_mobile.
		String page = "http://www.store.example/wap/product-42.html";
		CookieManager.getInstance().setCookie(page, "UNAME=13800000001");
		((B0_IndexFragment.InJavaScriptLocalObjPic) shadowOf(webView).getJavascriptInterface("local_obj_pic")).showSource("http://www.store.example/p/42.jpg");
		((B0_IndexFragment.InJavaScriptLocalObjContent) shadowOf(webView).getJavascriptInterface("local_obj_content")).showSource("好茶");
		// Loading the page makes it the current address that the share link URL-encodes.
		webView.loadUrl(page);
		// The #appshare fragment on the current page starts ShareActivity with the built link and
		// the picture the pic interface reported.
		assertTrue(client.shouldOverrideUrlLoading(webView, page + "#appshare"));
		Intent share = next();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("http://www.store.example/wap/passport-gensharelink.html?type=wholesale&r_member_mobile=13800000001&url="
				+ URLEncoder.encode(page, "UTF-8"), share.getStringExtra("link"));
		assertEquals("http://www.store.example/p/42.jpg", share.getStringExtra("pic"));

		// The share sheet's chooser carries an ACTION_SEND intent whose text is the reported
		// content, a space, then the link, as ShareActivity joins them.
		Activity sharing = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		Intent sheet = shadowOf(sharing).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sheet.getAction());
		assertEquals("好茶 " + share.getStringExtra("link"), sheet.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(sharing.isFinishing());

		// #appimgshare sets directpic to "1", so ShareActivity shares the picture with null
		// content: an image type and no text extra.
		assertTrue(client.shouldOverrideUrlLoading(webView, page + "#appimgshare"));
		share = next();
		assertEquals("1", share.getStringExtra("directpic"));
		sharing = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		sheet = shadowOf(sharing).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", sheet.getType());
		assertFalse(sheet.hasExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void pickedPhotoIsUploadedAndTheAnswerReachesThePage() throws Exception {
		// The word after uploadpics: ("licence") comes back as the last argument of the java2js
		// call checked below.
		assertTrue(client.shouldOverrideUrlLoading(webView, "uploadpics:licence"));
		Intent select = next();
		assertEquals(SelectPicPopupWindow.class.getName(), select.getComponent().getClassName());

		// The launcher icon is copied to a temp file so the server's saved copy, stored under
		// UPLOADS by the same name, can be compared byte for byte.
		File picture = File.createTempFile("shop", ".png");
		byte[] bytes = Files.readAllBytes(new File("src/main/res/drawable/ic_launcher.png").toPath());
		Files.write(picture.toPath(), bytes);
		SelectPicPopupWindow window = Robolectric.buildActivity(SelectPicPopupWindow.class, select).setup().get();
		window.findViewById(R.id.select_picture).performClick();
		Intent pick = shadowOf(window).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(window).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertEquals(Activity.RESULT_OK, shadowOf(window).getResultCode());

		// Handing the picker's result to the main activity starts the upload; its answer lands on
		// the main looper, so the test waits and idles.
		shadowOf(activity).receiveResult(select, Activity.RESULT_OK, shadowOf(window).getResultIntent());
		final TextView result = (TextView) activity.findViewById(R.id.uploadImageResult);
		ShopStandIn.waitFor(() -> result.getText().toString().startsWith("响应码：200"));
		// The server echoes the uploaded size, which must equal the file's byte count.
		assertTrue(result.getText().toString().contains("\"size\":" + bytes.length));
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:java2js("));
		assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith(",\"licence\")"));
		assertArrayEquals(bytes, Files.readAllBytes(new File(ShopStandIn.UPLOADS, picture.getName()).toPath()));
	}

	@Test
	public void fileChosenForAPageFileInputReachesThePage() {
		final Uri[] chosen = new Uri[1];
		// The callback stores the chosen Uri; the chooser intent is the next started activity, and
		// its result is fed straight back.
		shadowOf(webView).getWebChromeClient().openFileChooser(uri -> chosen[0] = uri, "image/*", "");
		shadowOf(activity).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		assertEquals("content://media/external/images/1", String.valueOf(chosen[0]));
	}

	@Test
	public void weixinPayRunsFromThePaymentPageToTheFinishPage() throws Exception {
		// Cleared so the wait below sees only this test's pay request.
		WXAPIFactory.lastReq = null;
		((B0_IndexFragment.MyJavaScriptGetPostInterface) shadowOf(webView).getJavascriptInterface("MYOBJECT"))
				.processHTML("{\"payment[pay_app_id]\":\"wxpayApp\",\"payment[tids]\":\"7\",\"payment[payment_id]\":\"42\"}");
		// Starting the do-payment page begins the pay; the prepay request goes to the server off
		// the main thread, hence the wait.
		client.onPageStarted(webView, "http://www.store.example/wap/do-payment.html", null);
		ShopStandIn.waitFor(() -> WXAPIFactory.lastReq != null);
		PayReq req = (PayReq) WXAPIFactory.lastReq;
		assertEquals("wx_app_id", req.appId);
		assertEquals("1900000109", req.partnerId);
		assertTrue(req.prepayId.startsWith("wx42"));
		// The sign must be exactly 32 characters of 0-9 and A-F.
		assertTrue(req.sign.matches("[0-9A-F]{32}"));

		// WeChat's answer arrives as a started WXPayEntryActivity that finishes at once; idling
		// the looper then lets the home tab show the expected toast and load the finish page with
		// payment_id=42.
		Intent answer = next();
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您取消了订单支付！", ShadowToast.getTextOfLatestToast());
		assertEquals("http://www.store.example/wap/finish.html?payment_id=42", shadowOf(webView).getLastLoadedUrl());
	}
}
