// Stand-in for Umeng analytics: page statistics are only logged.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
	public static void onPageEnd(String page) {
		Log.d("MobclickAgent", "page end: " + page);
	}
}
