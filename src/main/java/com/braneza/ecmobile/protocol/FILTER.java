package com.braneza.ecmobile.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The product list's filter, handed on as JSON.
 */
public class FILTER {
	public String category_id;

	public JSONObject toJson() throws JSONException {
		JSONObject item = new JSONObject();
		item.put("category_id", category_id);
		return item;
	}
}
