/*
 * Checks what the launcher opens: the tab bar with home selected, the home web page and the cart
 * badge, and how tab clicks swap the fragment container. setUp starts the shop server before each
 * test, since the badge count comes from its cart answer. The tab test requires that each visited
 * tab keeps one view in the container, with only one visible at a time. It also requires that the
 * cart tab opens a separate screen instead of a fragment.
 */
package com.braneza.ecmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braneza.BeeFramework.model.BeeQuery;
import com.braneza.ecmobile.activity.C0_ShoppingCartActivity;
import com.braneza.ecmobile.activity.EcmobileMainActivity;
import com.braneza.ecmobile.fragment.TabsFragment;
import com.braneza.ecmobile.model.ShoppingCartModel;
import com.shopmobile.ubestway.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		ShopStandIn.start();
	}

	@Test
	public void launcherShowsTabBarHomeAndCartBadge() throws Exception {
		// Resolved through the app's manifest, so this also checks which activity is the launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.shopmobile.ubestway");
		assertEquals(EcmobileMainActivity.class.getName(), launch.getComponent().getClassName());
		final EcmobileMainActivity activity = Robolectric.buildActivity(EcmobileMainActivity.class, launch).setup().get();
		assertTrue(activity.findViewById(R.id.tab_home).isSelected());
		WebView home = (WebView) activity.findViewById(R.id.help_web);
		assertEquals(BeeQuery.serviceTouchUrl_Index(), shadowOf(home).getLastLoadedUrl());
		final TextView badge = (TextView) activity.findViewById(R.id.tips);
		ShopStandIn.waitFor(() -> badge.getVisibility() == View.VISIBLE);
		// 3 is the goods count that the shop server answers for the cart.
		assertEquals("3", badge.getText().toString());

		// Writing the shared count and redrawing the tab bar directly shows that a zero count
		// hides the badge rather than showing 0.
		ShoppingCartModel.getInstance().goods_num = 0;
		TabsFragment.setShoppingcartNum();
		assertEquals(View.GONE, badge.getVisibility());
	}

	@Test
	public void tabsSwapFragmentsAndCartOpensItsScreen() throws Exception {
		EcmobileMainActivity activity = Robolectric.buildActivity(EcmobileMainActivity.class).setup().get();
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.fragment_container);
		View home = container.getChildAt(0);
		int[] tabs = { R.id.tab_category, R.id.tab_mystore, R.id.tab_home };
		int[] shows = { R.id.web_view, R.id.profile_name, R.id.help_web };
		for (int i = 0; i < tabs.length; i++) {
			activity.findViewById(tabs[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			View visible = null;
			for (int c = 0; c < container.getChildCount(); c++) {
				if (container.getChildAt(c).getVisibility() == View.VISIBLE) {
					// Fails if a second child is also visible, so at most one fragment view shows;
					// the check below fails when none does.
					assertEquals(null, visible);
					visible = container.getChildAt(c);
				}
			}
			assertTrue(visible.findViewById(shows[i]) != null);
			// Only the clicked tab may be selected; the cart tab never is in this loop.
			for (int tab : new int[] { R.id.tab_home, R.id.tab_category, R.id.tab_cart, R.id.tab_mystore }) {
				assertEquals(tab == tabs[i], activity.findViewById(tab).isSelected());
			}
		}
		assertEquals(ECMobileAppConst.MAINHOST + "gallery-cat.html",
				shadowOf((WebView) container.findViewById(R.id.web_view)).getLastLoadedUrl());
		// Home's view is the same object at index 0, and three tabs leave three children, so views
		// are kept and hidden rather than made again.
		assertEquals(home, container.getChildAt(0));
		assertEquals(3, container.getChildCount());

		activity.findViewById(R.id.tab_cart).performClick();
		Intent cart = shadowOf(activity).getNextStartedActivity();
		assertEquals(C0_ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
		WebView page = (WebView) Robolectric.buildActivity(C0_ShoppingCartActivity.class, cart).setup().get().findViewById(R.id.web_view);
		assertEquals(ECMobileAppConst.MAINHOST + "cart.html", shadowOf(page).getLastLoadedUrl());

		TabsFragment tabBar = (TabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.tabs_fragment);
		// Sends result code 0 with the LOGOUT request code; afterwards the home tab must still
		// show its page.
		tabBar.onActivityResult(TabsFragment.LOGOUT, 0, new Intent());
		activity.findViewById(R.id.tab_home).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(container.findViewById(R.id.help_web).isShown());
	}
}
