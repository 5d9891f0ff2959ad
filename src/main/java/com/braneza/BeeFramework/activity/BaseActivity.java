package com.braneza.BeeFramework.activity;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;

import com.braneza.BeeFramework.view.ToastView;

/**
 * Base of the app's screens: a support FragmentActivity, so that the support fragments can be
 * hosted.
 */
public class BaseActivity extends FragmentActivity {

	/** Shows text in a short toast in the middle of the screen. */
	protected void toast(String text) {
		ToastView toast = new ToastView(this, text);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
