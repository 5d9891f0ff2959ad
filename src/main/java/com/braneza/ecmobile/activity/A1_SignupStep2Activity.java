/*
 * Second step of sign-up. The mobile comes from the starting intent, and the form checks the code,
 * the password and its confirmation in that order before RegisterModel.signup sends all three. The
 * answer arrives in OnMessageResponse on the main thread. On success this screen is replaced by
 * sign-in; otherwise the server's error text is shown and the form stays.
 */
package com.braneza.ecmobile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.RegisterModel;
import com.shopmobile.ubestway.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-up, second step (extra mobile from the first): the SMS code, the password and its
 * confirmation; then the server checks the code and creates the account, and the sign-in screen
 * opens.
 */
public class A1_SignupStep2Activity extends BaseActivity implements View.OnClickListener, BusinessResponse {
	private String mobile;
	private EditText edit_smscode;
	private EditText password;
	private EditText confirm;
	private RegisterModel registerModel;
	private ProgressDialog pd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1_signup_step2);
		// This is null if the starter left out the extra, and it is used unchanged in the signup
		// call.
		mobile = getIntent().getStringExtra("mobile");
		edit_smscode = (EditText) findViewById(R.id.smscode);
		password = (EditText) findViewById(R.id.newpasswd);
		confirm = (EditText) findViewById(R.id.confirmnewpasswd);
		findViewById(R.id.register_back).setOnClickListener(this);
		findViewById(R.id.register_register).setOnClickListener(this);
		registerModel = new RegisterModel(this);
		registerModel.addResponseListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_back:
			finish();
			break;
		case R.id.register_register:
			String smscode_input = edit_smscode.getText().toString();
			String passwordstr = password.getText().toString();
			// The checks stop at the first failure, so each tap shows one toast. The confirmation
			// comparison is exact with no trimming; for example "abc" and "abc " count as
			// different.
			if ("".equals(smscode_input)) {
				toast(getString(R.string.smscode_cannot_be_empty));
			} else if ("".equals(passwordstr)) {
				toast(getString(R.string.password_cannot_be_empty));
			} else if ("".equals(confirm.getText().toString())) {
				toast(getString(R.string.confirmnewpasswd_cannot_be_empty));
			} else if (!passwordstr.equals(confirm.getText().toString())) {
				toast(getString(R.string.passwdnotsame));
			} else {
				// The dialog stays up until OnMessageResponse dismisses it when the server's
				// answer arrives.
				registerModel.signup(mobile, smscode_input, passwordstr);
				pd = new ProgressDialog(this);
				pd.setMessage(getString(R.string.hold_on));
				pd.show();
			}
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		pd.dismiss();
		if (url.endsWith(ProtocolConst.SIGNUP)) {
			// Any succeed value other than 1 keeps the form open and shows the server's
			// error_desc.
			if (registerModel.responseStatus.succeed == 1) {
				toast(getString(R.string.register_success));
				startActivity(new Intent(this, A0_SigninActivity.class));
				// Finishing removes this form from the back stack, so pressing back from sign-in
				// skips it.
				finish();
			} else {
				toast(registerModel.responseStatus.error_desc);
			}
		}
	}
}
