/*
 * Holds fixed string constants for the app: a scheme name and several server base addresses. Most
 * of the addresses share one mobile-site base, one points at the desktop site, and one adds a
 * query flag that marks requests as coming from the Android app.
 */
package com.braneza.ecmobile;

public class ECMobileAppConst {
	public static final String MAINHOST = "http://www.shop.example/wap/";
	public static final String APP_SCHEMAS = "utbestway";
	public static final String SERVER_DEVELOPMENT = "http://www.shop.example/wap/";
	public static final String SERVER_DEVELOPMENT_INDEX = "http://www.shop.example/wap/";
	
	public static final String SERVER_PRODUCTION_INDEX = "http://www.shop.example/wap/";
	public static final String SERVER_PRODUCTION = "http://www.shop.example/wap/";
	public static final String SERVER_PRODUCTION_PC_INDEX = "http://www.shop.example/";
	public static final String SERVER_PRODUCTION_WAPTOUCH_INDEX = "http://www.shop.example/wap/?fromapp=android";
	public static final String SERVER_PRODUCTION_WAPTOUCH_INDEX_NOPARAM = "http://www.shop.example/wap/";
	public static final String SERVER_PRODUCTION_DEVELOPMENT_INDEX = "http://www.shop.example/wap/";
}
