/*
 * Sends the order-pay request with a single payment_id parameter; it keeps no state and leaves the
 * answer to the base model's handling.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Order requests: the WeChat prepay data of a payment.
 */
public class OrderModel extends BaseModel {

	public OrderModel(Context context) {
		super(context);
	}

	public void orderPay(String payment_id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("payment_id", payment_id);
		post(ProtocolConst.ORDER_PAY, params);
	}
}
