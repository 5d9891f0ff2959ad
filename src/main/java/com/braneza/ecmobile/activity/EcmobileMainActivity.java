package com.braneza.ecmobile.activity;

import android.os.Bundle;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.shopmobile.ubestway.R;

/**
 * The launcher: the tab bar (TabsFragment) over R.id.fragment_container, which opens on the home
 * tab.
 */
public class EcmobileMainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}
}
