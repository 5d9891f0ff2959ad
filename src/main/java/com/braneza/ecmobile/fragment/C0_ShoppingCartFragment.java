package com.braneza.ecmobile.fragment;

import com.braneza.ecmobile.ECMobileAppConst;
import com.shopmobile.ubestway.R;

/**
 * The cart as a tab: the mobile site's cart page.
 */
public class C0_ShoppingCartFragment extends WebPageFragment {

	@Override
	protected String pageUrl() {
		return ECMobileAppConst.MAINHOST + "cart.html";
	}

	@Override
	protected int titleId() {
		return R.string.tab_cart;
	}
}
