package com.braneza.ecmobile.activity;

import com.braneza.ecmobile.ECMobileAppConst;

/**
 * The cart page of the mobile site.
 */
public class C0_ShoppingCartActivity extends WebPageActivity {

	@Override
	protected String pageUrl() {
		return ECMobileAppConst.MAINHOST + "cart.html";
	}
}
