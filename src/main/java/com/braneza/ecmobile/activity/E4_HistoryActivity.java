package com.braneza.ecmobile.activity;

import com.braneza.ecmobile.ECMobileAppConst;

/**
 * The member's orders on the mobile site.
 */
public class E4_HistoryActivity extends WebPageActivity {

	@Override
	protected String pageUrl() {
		return ECMobileAppConst.MAINHOST + "member-orders.html";
	}
}
