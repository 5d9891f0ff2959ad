/*
 * Opens the mobile site's category listing in the shared WebView screen.
 */
package com.braneza.ecmobile.activity;

import com.braneza.ecmobile.ECMobileAppConst;

/**
 * The mobile site's category page.
 */
public class D0_CategoryActivity extends WebPageActivity {

	@Override
	protected String pageUrl() {
		return ECMobileAppConst.MAINHOST + "gallery-cat.html";
	}
}
