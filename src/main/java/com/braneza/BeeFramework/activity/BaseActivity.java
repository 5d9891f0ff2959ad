package com.braneza.BeeFramework.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens: a support FragmentActivity, so that the support fragments can be
 * hosted.
 */
public class BaseActivity extends FragmentActivity {
}
