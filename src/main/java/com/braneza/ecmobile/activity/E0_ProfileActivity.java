package com.braneza.ecmobile.activity;

import android.os.Bundle;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.ecmobile.fragment.E0_ProfileFragment;

/**
 * The member's screen on its own: the mine tab's fragment.
 */
public class E0_ProfileActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, new E0_ProfileFragment()).commit();
	}
}
