package com.braneza.ecmobile.activity;

import com.braneza.ecmobile.ECMobileAppConst;

/**
 * A help document on the mobile site: article-ID.html for pageorarticle "article" (extra id), and
 * page-NAME.html for "page", whose name comes in the title extra.
 */
public class HelpWebActivity extends WebPageActivity {

	@Override
	protected String pageUrl() {
		String pageOrArticle = getIntent().getStringExtra("pageorarticle");
		Object name = "page".equals(pageOrArticle) ? getIntent().getStringExtra("title") : getIntent().getIntExtra("id", 0);
		return ECMobileAppConst.MAINHOST + pageOrArticle + "-" + name + ".html";
	}
}
