/*
 * First step of recovering a lost password: the user enters a mobile number, taps resend to ask
 * the server for an SMS code, and types the code in. Tapping resend calls RegisterModel and starts
 * a 60-second countdown that locks the button. The response callback unlocks the button early if
 * the server reports failure. Tapping the register button only checks that a code was typed, then
 * hands the number and code to the second step, where the server checks them together with the new
 * password.
 */
package com.braneza.ecmobile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class A1_SignupLostStep1Activity extends BaseActivity implements View.OnClickListener,BusinessResponse {
	public static Map<Integer,EditText> edit;
	private ImageView back;
	private TextView editmobile;
	private String mobile;
	private String smscode;
	private Button smsresend;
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
	/**
	 * Created anew on each resend tap; cancelled on a failed send response and in onDestroy.
	 */
	private CountDownTimer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1_signup_lost_step1);
		back = (ImageView) findViewById(R.id.register_back);
		back.setOnClickListener(this);
		resource = getBaseContext().getResources();
	
		editmobile = (TextView) findViewById(R.id.mobile);
		
		register = (Button) findViewById(R.id.register_register);
		smsresend = (Button) findViewById(R.id.resend);
		register.setOnClickListener(this);
		registerModel = new RegisterModel(this);
		registerModel.addResponseListener(this);
		
		edit_smscode =  (EditText) findViewById(R.id.smscode);
		smsresend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				   // mobile is assigned only here, so the number sent to step two is the one taken
				   // at the latest resend tap.
				   mobile = editmobile.getText().toString();
		    		if( "".equals(mobile) ){
		    			String mobile_input_empty = resource.getString(R.string.mobile_cannot_be_empty);
						ToastView toast = new ToastView(A1_SignupLostStep1Activity.this, mobile_input_empty);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
		    		}
		    		else{		    			
						registerModel.sendSmsCodeLost(editmobile.getText().toString());
						
						// block resending for 60 seconds, showing the remaining seconds
						smsresend.setEnabled(false);
						// Runs 60,000 ms with 1,000 ms ticks; the label shows whole seconds by
						// integer division, so 45,300 ms left reads as 45 followed by the tips
						// text.
						timer = new CountDownTimer(60000,1000)	{
				        @Override
				        public void onTick(long millisUntilFinished) {   
				        	// Disabling the button again on each tick keeps it locked for the
				        	// whole countdown.
				        	smsresend.setEnabled(false);
				        	smsresend.setText((millisUntilFinished/1000)+ resource.getString(R.string.smsresend_tips));            
				        }    
				        @Override
				        public void onFinish() {         
				            smsresend.setEnabled(true);
				            smsresend.setText(R.string.smsresend);
				        }                     
				    };
		    	timer.start();
		    		}}
			
		});
		register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_back:
			finish();
			break;
		case R.id.register_register:
			// The code is only checked for being non-empty here; it is not compared with anything
			// locally.
			smscode_input = edit_smscode.getText().toString();
    		String smscode_input_empty = resource.getString(R.string.smscode_cannot_be_empty);
			if( "".equals(smscode_input) ){
				ToastView toast = new ToastView(A1_SignupLostStep1Activity.this, smscode_input_empty);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				
			}
			else{
				loststep2();
			}
			
			break;		
	}
	
}
	/**
	 * Cancelling the countdown stops its ticks from updating the button after the activity is
	 * destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}
	/**
	 * The extra keys mobile and smscode must match the keys step two reads with getStringExtra.
	 */
	public void loststep2(){		
		Intent intent = new Intent(A1_SignupLostStep1Activity.this, A1_SignupLostStep2Activity.class);
		intent.putExtra("mobile", mobile);
		intent.putExtra("smscode", smscode_input);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// pd is not assigned in this class, so the null check keeps this dismiss from failing.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		if (url.endsWith(ProtocolConst.SENDSMSCODE_LOST)) {
			// sending failed: stop the countdown and allow resending right away
			if(registerModel.responseStatus.succeed != 1){
				// timer is assigned in the same click handler that sends this request, right after
				// the send call.
				timer.cancel();
				smsresend.setEnabled(true);
	            smsresend.setText(R.string.smsresend);
			}
		}
	}
}
