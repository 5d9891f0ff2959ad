/*
 * Second step of recovering a lost password: it takes the mobile number and SMS code passed in by
 * the first step, collects a new password twice, and sends all four values through RegisterModel.
 * A progress dialog covers the request. The response callback dismisses it, then either shows a
 * success message and opens the sign-in screen or shows the server's error text.
 */
package com.braneza.ecmobile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.RegisterModel;
import com.shopmobile.ubestway.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class A1_SignupLostStep2Activity extends BaseActivity implements View.OnClickListener,BusinessResponse {
	public static Map<Integer,EditText> edit;
	private ImageView back;
	private String mobile;
	private String smscode;
	private EditText newpasswd;
	private String newpasswdstr;
	private EditText confirmnewpasswd;
	private String confirmnewpasswdstr;
	private String psd1;
	private String psd2;
	private LinearLayout body;
	private Button register;
	private RegisterModel registerModel;
	private EditText edit_smscode;
	Resources resource;	
	private ArrayList<String> items = new ArrayList<String>();
	private JSONArray jsonArray = new JSONArray();
	@SuppressWarnings("unused")
	private boolean flag = true ;
	private ProgressDialog pd = null;
	private String smscode_input;
	private Button smsresend;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1_signup_lost_step2);
		back = (ImageView) findViewById(R.id.register_back);
		back.setOnClickListener(this);
		resource = getBaseContext().getResources();
		newpasswd = (EditText) findViewById(R.id.newpasswd);
		confirmnewpasswd = (EditText) findViewById(R.id.confirmnewpasswd);

		register = (Button) findViewById(R.id.register_register);
		register.setOnClickListener(this);
		registerModel = new RegisterModel(this);
		registerModel.addResponseListener(this);
		// Both extras come from step one; getStringExtra gives null for a missing key, and the
		// values are forwarded to the server unchanged.
		Intent intent=getIntent();
		mobile = intent.getStringExtra("mobile");
		smscode = intent.getStringExtra("smscode");
		register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String newpasswdstr_empty;
		String confirmnewpasswdstr_empty;
		switch (v.getId()) {
		case R.id.register_back:
			finish();
			break;
		case R.id.register_register:
			newpasswdstr = newpasswd.getText().toString();
			confirmnewpasswdstr = confirmnewpasswd.getText().toString();
			
			newpasswdstr_empty = resource.getString(R.string.newpasswd_cannot_be_empty);
			confirmnewpasswdstr_empty = resource.getString(R.string.confirmnewpasswd_cannot_be_empty);
			String passwdnotsame = resource.getString(R.string.passwdnotsame);
			
			// Checks run in order: empty new password, empty confirmation, then mismatch. The
			// first failure shows a centred toast and nothing is sent.
			if( "".equals(newpasswdstr)){
					ToastView toast = new ToastView(A1_SignupLostStep2Activity.this, newpasswdstr_empty);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
			}
			else if( "".equals(confirmnewpasswdstr) ){
				ToastView toast = new ToastView(A1_SignupLostStep2Activity.this, confirmnewpasswdstr_empty);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();			
			}
			else if (!newpasswdstr.equals(confirmnewpasswdstr)) { ToastView toast = new ToastView(A1_SignupLostStep2Activity.this, passwdnotsame);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();}
			
			else{
				// Both entries are sent even though they were just found equal; the dialog is
				// created after the request is issued.
				registerModel.changepwdLost(mobile,smscode,newpasswdstr,confirmnewpasswdstr);
				pd = new ProgressDialog(A1_SignupLostStep2Activity.this);
				String holdon = getBaseContext().getResources().getString(R.string.hold_on);			
		    	pd.setMessage(holdon);
				pd.show();
			}
			
			break;		
	}
	}
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// pd is set only in the submit branch, which sends the only request this activity makes,
		// so it exists when a response arrives.
		if (pd.isShowing()) {
			pd.dismiss();
		}
		// Success is tested first; a response with succeed equal to 1 that is not the password
		// change is ignored.
		if (registerModel.responseStatus.succeed == 1) {
			if(url.endsWith(ProtocolConst.CHANGEPWDLOST)){
				ToastView toast = new ToastView(A1_SignupLostStep2Activity.this, "\u5bc6\u7801\u4fee\u6539\u6210\u529f");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// This activity stays on the back stack after sign-in opens, since finish is not
				// called.
				Intent intent = new Intent(A1_SignupLostStep2Activity.this, A0_SigninActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
		}
		else if (url.endsWith(ProtocolConst.CHANGEPWDLOST)) {
			// Failure shows the server's error_desc text; the form keeps its entries so the user
			// can retry.
			toast(registerModel.responseStatus.error_desc);
		}
	}
}
