/*
 * Receives WeChat's pay result. onCreate hands the opening intent to the WeChat API, which calls
 * back onResp; onResp posts the result code on the default EventBus and closes the screen.
 */
package com.shopmobile.ubestway.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.braneza.ecmobile.EcmobileManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat opens this screen with its pay result, which is posted as a WXPayEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI api = WXAPIFactory.createWXAPI(this, EcmobileManager.getWeixinAppId(this));
		api.handleIntent(getIntent(), this);
	}

	/**
	 * Requests from WeChat are ignored; only the pay response is acted on.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		EventBus.getDefault().post(new WXPayEvent(resp.errCode));
		finish();
	}
}
