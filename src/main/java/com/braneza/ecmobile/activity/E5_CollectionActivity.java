package com.braneza.ecmobile.activity;

import com.braneza.ecmobile.ECMobileAppConst;

/**
 * The member's favourites on the mobile site.
 */
public class E5_CollectionActivity extends WebPageActivity {

	@Override
	protected String pageUrl() {
		return ECMobileAppConst.MAINHOST + "member-favorite.html";
	}
}
