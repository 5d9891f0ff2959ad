/*
 * First step of signing up: the user enters a mobile number and the text of a locally drawn
 * captcha, and an SMS code is requested through RegisterModel only if both pass the checks. The
 * captcha image and its expected text come from the Code singleton and can be refreshed at any
 * time. When the server reports success for the SMS request, the number is passed on to the second
 * signup step.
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

import com.external.activeandroid.util.Code;
import com.external.activeandroid.util.ReflectionUtils;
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

public class A1_SignupStep1Activity extends BaseActivity implements View.OnClickListener,BusinessResponse {
	public static Map<Integer,EditText> edit;
	private ImageView back;
	private EditText editmobile;
	private String mobile;
	private String smscode;
	private String psd1;
	private String psd2;
	private String name;
	private String mail;
	private Button register;
	private RegisterModel registerModel;
	Resources resource;	
	private ArrayList<String> items = new ArrayList<String>();
	private JSONArray jsonArray = new JSONArray();
	@SuppressWarnings("unused")
	private boolean flag = true ;
	/**
	 * Set up with its message in onCreate, then replaced in sendSmsCode, so it is never null when
	 * the response callback runs.
	 */
	private ProgressDialog pd = null;
	
	
	private ImageView vc_image; 
	/**
	 * Holds the expected captcha text; it is read together with the image so the two stay in step.
	 */
	private String getCode = null;
	private EditText vc_code;//captcha input field
	private String vc_code_text;//text entered as captcha
	private ImageView vc_shuaixi; //refreshes the captcha image
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1_signup_step1);
		back = (ImageView) findViewById(R.id.register_back);
		back.setOnClickListener(this);
		resource = getBaseContext().getResources();
		editmobile = (EditText) findViewById(R.id.mobile);
		register = (Button) findViewById(R.id.register_register);
		register.setOnClickListener(this);
		registerModel = new RegisterModel(this);
		registerModel.addResponseListener(this);
		pd = new ProgressDialog(A1_SignupStep1Activity.this);
		String holdon = resource.getString(R.string.hold_on);			
    	pd.setMessage(holdon);
    	
    	vc_image = (ImageView) findViewById(R.id.vc_image);
		// The image and the expected text are read from Code back to back; the refresh handler
		// repeats the same pair, so what the user sees matches getCode.
		vc_image.setImageBitmap(Code.getInstance().getBitmap());  
		vc_code = (EditText) findViewById(R.id.vc_code);
		getCode = Code.getInstance().getCode(); //code shown in the captcha image
    	vc_shuaixi = (ImageView) findViewById(R.id.vc_shuaixi);
    	vc_shuaixi.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				vc_image.setImageBitmap(Code.getInstance().getBitmap());  
				getCode = Code.getInstance().getCode();
			}
		});
    	
	}

	@Override
	public void onClick(View v) {
		String mobilevalidate;
		switch (v.getId()) {
		case R.id.register_back:
			finish();
			break;
		case R.id.register_register:
			mobile = editmobile.getText().toString();
			
			vc_code_text = vc_code.getText().toString();
			mobilevalidate = resource.getString(R.string.mobile_cannot_be_empty);
			String mobileright = resource.getString(R.string.mobile_isnotright);
			String veriycodevalidate = resource.getString(R.string.verifycode_cannot_be_empty);
			String veriycoderight = resource.getString(R.string.verifycode_isnotright);
			
			// Checks run in order: empty number, number format through ReflectionUtils.isMobile,
			// empty captcha, then an exact, case-sensitive match, so typing ab3d for aB3d is
			// rejected. The first failure shows a toast and nothing is sent.
			if( "".equals(mobile) ){
				ToastView toast = new ToastView(A1_SignupStep1Activity.this, mobilevalidate);			
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(!ReflectionUtils.isMobile(mobile)) {
				ToastView toast = new ToastView(A1_SignupStep1Activity.this, mobileright);		
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();				
			}
			else if("".equals(vc_code_text)){
				ToastView toast = new ToastView(A1_SignupStep1Activity.this, veriycodevalidate);	
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();	
			}
			else if (!vc_code_text.equals(getCode)){
				ToastView toast = new ToastView(A1_SignupStep1Activity.this, veriycoderight);	
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();	
			}
			else {
				sendSmsCode();
			}
			break;		
	}		
}
	
	/**
	 * Issues the request, then shows a fresh progress dialog in place of the one built in
	 * onCreate; the response callback dismisses it.
	 */
	public void sendSmsCode() {		
		registerModel.sendSmsCode(mobile);	
		pd = new ProgressDialog(A1_SignupStep1Activity.this);
		String holdon = getBaseContext().getResources().getString(R.string.hold_on);			
    	pd.setMessage(holdon);
		pd.show();
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		if (pd.isShowing()) {
			pd.dismiss();
		}
		// Only a successful SMS-code response moves on; on failure the dialog is dismissed and the
		// user stays on this screen with no message.
		if (registerModel.responseStatus.succeed == 1) {
			if(url.endsWith(ProtocolConst.SENDSMSCODE)){
				Intent intent = new Intent(A1_SignupStep1Activity.this, A1_SignupStep2Activity.class);
				// Only the number is forwarded; the captcha served solely to gate the request.
				intent.putExtra("mobile", mobile);
				startActivity(intent);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}
			
		}
	
	}
}
