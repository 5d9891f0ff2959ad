// Stand-in for Umeng's share SDK: a share platform; adding it to the SDK only logs it, as the
// platforms' own apps are not here.
package com.umeng.socialize.sso;

import android.util.Log;

public class UMSsoHandler {
	private String targetUrl;

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void addToSocialSDK() {
		Log.d("UMSsoHandler", "platform added: " + getClass().getSimpleName());
	}
}
