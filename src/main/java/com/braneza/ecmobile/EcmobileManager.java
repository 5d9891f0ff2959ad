package com.braneza.ecmobile;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's WeChat and QQ ids and keys, read from the manifest's meta-data; null where none is
 * set.
 */
public class EcmobileManager {

	/**
	 * Told whether registering the app with a platform worked.
	 */
	public interface RegisterApp {
		public void onRegisterResponse(boolean success);
	}

	private static String getMetaData(Context context, String name) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return metaData == null ? null : metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getWeixinAppId(Context context) {
		return getMetaData(context, "WEIXIN_APP_ID");
	}

	public static String getWeixinAppKey(Context context) {
		return getMetaData(context, "WEIXIN_APP_KEY");
	}

	public static String getQQZoneApp_Id(Context context) {
		return getMetaData(context, "QQZONE_APP_ID");
	}

	public static String getQQZoneApp_Key(Context context) {
		return getMetaData(context, "QQZONE_APP_KEY");
	}
}
