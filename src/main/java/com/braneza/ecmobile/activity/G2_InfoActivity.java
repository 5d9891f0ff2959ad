package com.braneza.ecmobile.activity;

import android.os.Bundle;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.ecmobile.fragment.G2_InfoFragment;

/**
 * Hosts the help list; its extras (artlistorpage, artlistorpage_id, artlist_name) are the list's
 * arguments.
 */
public class G2_InfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		G2_InfoFragment fragment = new G2_InfoFragment();
		fragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
	}
}
