package com.braneza.ecmobile.fragment;

import com.braneza.ecmobile.ECMobileAppConst;
import com.shopmobile.ubestway.R;

/**
 * The category tab: the mobile site's category page.
 */
public class CategoryFragment extends WebPageFragment {

	@Override
	protected String pageUrl() {
		return ECMobileAppConst.MAINHOST + "gallery-cat.html";
	}

	@Override
	protected int titleId() {
		return R.string.tab_category;
	}
}
