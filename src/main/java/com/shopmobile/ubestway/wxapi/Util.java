package com.shopmobile.ubestway.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay: registers the app with WeChat and sends it the shop's signed prepay data. WeChat's
 * answer comes to WXPayEntryActivity.
 */
public class Util {

	public static void PerformWeixinPay(Activity activity, String extData, String appId, String partnerId,
			String prepayId, String nonceStr, String timeStamp, String packageValue, String sign) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
		api.registerApp(appId);
		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = partnerId;
		req.prepayId = prepayId;
		req.nonceStr = nonceStr;
		req.timeStamp = timeStamp;
		req.packageValue = packageValue;
		req.sign = sign;
		req.extData = extData;
		api.sendReq(req);
	}
}
