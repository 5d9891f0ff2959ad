package com.braneza.ecmobile.activity;

/**
 * A page by its address (extra url).
 */
public class BannerWebActivity extends WebPageActivity {

	@Override
	protected String pageUrl() {
		return getIntent().getStringExtra("url");
	}
}
