package com.braneza.ecmobile.protocol;

import org.json.JSONObject;

/**
 * The "status" object of every answer from the shop's server. A missing object gives succeed 0.
 */
public class STATUS {
	public int succeed;
	public int error_code;
	public String error_desc;

	public static STATUS fromJson(JSONObject jsonObject) {
		STATUS item = new STATUS();
		if (jsonObject != null) {
			item.succeed = jsonObject.optInt("succeed");
			item.error_code = jsonObject.optInt("error_code");
			item.error_desc = jsonObject.optString("error_desc");
		}
		return item;
	}
}
