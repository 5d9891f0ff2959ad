/*
 * Keeps the cart's goods count on one shared instance, created lazily without a context.
 * homeCartList posts the cart-list request, and a successful answer stores data.goods_num.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.external.androidquery.callback.AjaxStatus;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The cart: the number of goods in it, kept on the one instance that getInstance() returns.
 */
public class ShoppingCartModel extends BaseModel {
	private static ShoppingCartModel instance;
	public int goods_num;

	public ShoppingCartModel(Context context) {
		super(context);
	}

	public static ShoppingCartModel getInstance() {
		if (instance == null) {
			instance = new ShoppingCartModel(null);
		}
		return instance;
	}

	public void homeCartList() {
		post(ProtocolConst.CARTLIST, new HashMap<String, String>());
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
		if (url.endsWith(ProtocolConst.CARTLIST) && responseStatus.succeed == 1) {
			// Written through getInstance() rather than this, so any instance that receives the
			// answer updates the shared count that others read.
			getInstance().goods_num = jo.optJSONObject("data").optInt("goods_num");
		}
	}
}
