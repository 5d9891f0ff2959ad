package com.braneza.ecmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.braneza.BeeFramework.model.BeeQuery;
import com.braneza.ecmobile.activity.EcmobileMainActivity;
import com.shopmobile.ubestway.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		ShopStandIn.start();
	}

	@Test
	public void launcherShowsTabBarHomeAndCartBadge() throws Exception {
		final EcmobileMainActivity activity = Robolectric.buildActivity(EcmobileMainActivity.class).setup().get();
		assertTrue(activity.findViewById(R.id.tab_home).isSelected());
		WebView home = (WebView) activity.findViewById(R.id.help_web);
		assertEquals(BeeQuery.serviceTouchUrl_Index(), shadowOf(home).getLastLoadedUrl());
		final TextView badge = (TextView) activity.findViewById(R.id.tips);
		ShopStandIn.waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("3", badge.getText().toString());
	}
}
