package com.braneza.ecmobile.activity;

import com.braneza.ecmobile.ECMobileAppConst;

/**
 * A help document (extras id, title, pageorarticle "article" or "page") on the mobile site.
 */
public class HelpWebActivity extends WebPageActivity {

	@Override
	protected String pageUrl() {
		return ECMobileAppConst.MAINHOST + getIntent().getStringExtra("pageorarticle") + "-" + getIntent().getIntExtra("id", 0) + ".html";
	}
}
