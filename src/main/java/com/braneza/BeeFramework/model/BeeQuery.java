package com.braneza.BeeFramework.model;

import com.braneza.ecmobile.ECMobileAppConst;

/**
 * The addresses of the shop's server: its API and its mobile site.
 */
public class BeeQuery {

	public static String serviceUrl() {
		return ECMobileAppConst.SERVER_PRODUCTION;
	}

	public static String serviceTouchUrl_Index() {
		return ECMobileAppConst.SERVER_PRODUCTION_WAPTOUCH_INDEX;
	}
}
