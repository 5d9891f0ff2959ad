/*
 * Builds and posts the account requests; each method sends one request and keeps no state.
 * smsParams holds the parameter that the SMS-related calls share, the mobile number, and adds the
 * code only when one is given. The same helper therefore serves both the code requests and the
 * steps that send a code back.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The member's account requests: SMS codes, sign-up, sign-in and a lost password.
 */
public class RegisterModel extends BaseModel {

	public RegisterModel(Context context) {
		super(context);
	}

	/** The server makes the code, texts it to mobile and checks it at sign-up. */
	public void sendSmsCode(String mobile) {
		post(ProtocolConst.SENDSMSCODE, smsParams(mobile, null));
	}

	public void sendSmsCodeLost(String mobile) {
		post(ProtocolConst.SENDSMSCODE_LOST, smsParams(mobile, null));
	}

	private Map<String, String> smsParams(String mobile, String code) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		// Null means a code request, where no smscode parameter is sent at all.
		if (code != null) {
			params.put("smscode", code);
		}
		return params;
	}

	public void signup(String mobile, String smscode, String password) {
		Map<String, String> params = smsParams(mobile, smscode);
		params.put("password", password);
		post(ProtocolConst.SIGNUP, params);
	}

	public void signin(String mobile, String password) {
		Map<String, String> params = new HashMap<String, String>();
		// Sign-in sends the number under the key uname, unlike the other calls.
		params.put("uname", mobile);
		params.put("password", password);
		post(ProtocolConst.SIGNIN, params);
	}

	public void changepwdLost(String mobile, String smscode, String password, String confirm) {
		Map<String, String> params = smsParams(mobile, smscode);
		params.put("password", password);
		params.put("psw_confirm", confirm);
		post(ProtocolConst.CHANGEPWDLOST, params);
	}
}
