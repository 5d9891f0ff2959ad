/*
 * Drives the screens through clicks and started intents, and checks each one by the address its
 * web view last loaded. pageOf is the shared check: it asserts which activity an intent names,
 * runs that activity through setup with the intent and reads its web_view. The first test needs
 * the shop server for the help list. The second only follows the link rules of
 * clickUrlLinearLayout and does not start ShopStandIn.
 */
package com.braneza.ecmobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.braneza.ecmobile.activity.A0_SigninActivity;
import com.braneza.ecmobile.activity.B1_ProductListActivity;
import com.braneza.ecmobile.activity.B2_ProductDetailActivity;
import com.braneza.ecmobile.activity.BannerWebActivity;
import com.braneza.ecmobile.activity.C0_ShoppingCartActivity;
import com.braneza.ecmobile.activity.Custom_VideoActivity;
import com.braneza.ecmobile.activity.D0_CategoryActivity;
import com.braneza.ecmobile.activity.E4_HistoryActivity;
import com.braneza.ecmobile.activity.EcmobileMainActivity;
import com.braneza.ecmobile.activity.G2_InfoActivity;
import com.braneza.ecmobile.activity.HelpWebActivity;
import com.braneza.ecmobile.component.clickUrlLinearLayout;
import com.shopmobile.ubestway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The help list from the mine tab, and the screens that site links open.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private static final String SITE = ECMobileAppConst.MAINHOST;

	/** The screen intent opens, and the page it loads. */
	private static String pageOf(Class<? extends Activity> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
		return shadowOf((WebView) shown.findViewById(R.id.web_view)).getLastLoadedUrl();
	}

	@Test
	public void mineTabOpensTheHelpListAndAnArticle() throws Exception {
		ShopStandIn.start();
		Activity main = Robolectric.setupActivity(EcmobileMainActivity.class);
		main.findViewById(R.id.tab_mystore).performClick();
		// Runs the pending tab switch so the mine tab's views exist before profile_help is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.profile_help).performClick();
		Activity help = Robolectric.buildActivity(G2_InfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(help.getString(R.string.help), ((TextView) help.findViewById(R.id.top_view_text)).getText().toString());
		final ListView list = (ListView) help.findViewById(R.id.help_listview);
		// The rows come from the server's answer, so the count is polled until all three have
		// arrived.
		ShopStandIn.waitFor(() -> list.getAdapter().getCount() == 3);
		// A ListView makes row views only when it is laid out; without this step, getChildAt
		// returns null.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		// Index 1 is the second row; its text and the title extra below must match, and the page
		// must be that article's address.
		TextView row = (TextView) list.getChildAt(1);
		assertEquals("如何下单", row.getText().toString());
		row.performClick();
		Intent article = shadowOf(help).getNextStartedActivity();
		assertEquals("如何下单", article.getStringExtra("title"));
		assertEquals(SITE + "article-202.html", pageOf(HelpWebActivity.class, article));
	}

	@Test
	public void siteLinksOpenTheirScreens() {
		Activity main = Robolectric.setupActivity(EcmobileMainActivity.class);
		clickUrlLinearLayout links = new clickUrlLinearLayout(main, null);
		// Each pair is a link as the site writes it and the address the opened screen must load.
		// Relative links gain SITE in front, and the absolute one is loaded as it is.
		String[][] cases = {
				{ "product-42.html", SITE + "product-42.html" },
				{ "gallery-7.html", SITE + "gallery-7.html" },
				{ "gallery-cat.html", SITE + "gallery-cat.html" },
				{ "cart.html", SITE + "cart.html" },
				{ "article-5.html", SITE + "article-5.html" },
				{ "http://www.shop.example/wap/brand.html", "http://www.shop.example/wap/brand.html" },
				{ "member-orders.html", SITE + "member-orders.html" },
				{ "page-about.html", SITE + "page-about.html" } };
		// Parallel to cases: screens[i] is the activity that cases[i] must open.
		Class<?>[] screens = { B2_ProductDetailActivity.class, B1_ProductListActivity.class, D0_CategoryActivity.class,
				C0_ShoppingCartActivity.class, HelpWebActivity.class, BannerWebActivity.class, E4_HistoryActivity.class,
				HelpWebActivity.class };

		// Without a uid in userInfo, the member link opens sign-in instead of the history screen.
		links.clickToWhere(links.getType("member-orders.html"));
		assertEquals(A0_SigninActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Storing a uid counts as signed in, so the same link in the loop below reaches its
		// screen.
		main.getSharedPreferences("userInfo", 0).edit().putString("uid", "1001").commit();
		for (int i = 0; i < cases.length; i++) {
			links.clickToWhere(links.getType(cases[i][0]));
			assertEquals(cases[i][1], pageOf(screens[i].asSubclass(Activity.class), shadowOf(main).getNextStartedActivity()));
		}

		// A video link opens the player, with the address as its videourl extra, instead of a web
		// page.
		links.clickToWhere(links.getType("http://www.shop.example/v/tea.mp4"));
		Intent video = shadowOf(main).getNextStartedActivity();
		assertEquals(Custom_VideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://www.shop.example/v/tea.mp4", video.getStringExtra("videourl"));
		Activity player = Robolectric.buildActivity(Custom_VideoActivity.class, video).setup().get();
		assertEquals(video.getStringExtra("videourl"), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
	}
}
