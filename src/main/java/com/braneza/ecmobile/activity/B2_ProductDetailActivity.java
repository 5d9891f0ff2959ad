package com.braneza.ecmobile.activity;

import com.braneza.ecmobile.ECMobileAppConst;

/**
 * A product's page on the mobile site (extra good_id).
 */
public class B2_ProductDetailActivity extends WebPageActivity {

	@Override
	protected String pageUrl() {
		return ECMobileAppConst.MAINHOST + "product-" + getIntent().getIntExtra("good_id", 0) + ".html";
	}
}
