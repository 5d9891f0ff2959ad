/*
 * Signs a member in. The login button checks that both fields are filled, asks RegisterModel to
 * sign in and shows a progress dialog. The model later calls OnMessageResponse on the main thread,
 * which closes the dialog and, on success, saves the answer's uid with the typed mobile before
 * closing the screen. The sign-up and lost-password buttons only start their screens.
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
 * Sign-in with mobile and password; the member's uid and mobile are kept in the "userInfo"
 * preferences. Also opens sign-up and password recovery.
 */
public class A0_SigninActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {
	private EditText editmobile;
	private EditText editpassword;
	/**
	 * Holds the mobile as typed at the last login tap, so the answer handler stores the number
	 * that was sent even if the field has changed since.
	 */
	private String mobile;
	private RegisterModel registerModel;
	private ProgressDialog pd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a0_signin);
		editmobile = (EditText) findViewById(R.id.mobile);
		editpassword = (EditText) findViewById(R.id.password);
		findViewById(R.id.register_back).setOnClickListener(this);
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
		findViewById(R.id.find_password).setOnClickListener(this);
		registerModel = new RegisterModel(this);
		// Registering as a listener routes the model's answers, which BaseModel delivers on the
		// main thread, to OnMessageResponse below.
		registerModel.addResponseListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_back:
			finish();
			break;
		case R.id.register:
			startActivity(new Intent(this, A1_SignupStep1Activity.class));
			break;
		case R.id.find_password:
			startActivity(new Intent(this, A1_SignupLostStep1Activity.class));
			break;
		case R.id.login:
			mobile = editmobile.getText().toString();
			String password = editpassword.getText().toString();
			// Empty fields are rejected locally with a toast, so no request or dialog is started.
			// Nothing is trimmed, so a single space passes.
			if ("".equals(mobile)) {
				toast(getString(R.string.mobile_cannot_be_empty));
			} else if ("".equals(password)) {
				toast(getString(R.string.password_cannot_be_empty));
			} else {
				registerModel.signin(mobile, password);
				pd = new ProgressDialog(this);
				pd.setMessage(getString(R.string.hold_on));
				pd.show();
			}
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// pd is created whenever a request is sent, and dismissing it first closes the dialog on
		// every answer, success or failure.
		pd.dismiss();
		if (url.endsWith(ProtocolConst.SIGNIN)) {
			if (registerModel.responseStatus.succeed == 1) {
				// commit writes synchronously, so the mine tab's onResume sees the uid once this
				// screen finishes. getJSONObject throws JSONException if data or uid is missing;
				// BaseModel then logs it and the screen stays open.
				getSharedPreferences("userInfo", MODE_PRIVATE).edit()
						.putString("uid", jo.getJSONObject("data").getString("uid"))
						.putString("mobile", mobile).commit();
				finish();
			} else {
				toast(registerModel.responseStatus.error_desc);
			}
		}
	}
}
