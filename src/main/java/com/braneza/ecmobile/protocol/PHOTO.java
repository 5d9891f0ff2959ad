package com.braneza.ecmobile.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods picture as the server sends it: its thumbnail, small and full size addresses.
 */
public class PHOTO {
	public String thumb;
	public String small;
	public String url;

	public static PHOTO fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		PHOTO item = new PHOTO();
		item.thumb = jsonObject.optString("thumb");
		item.small = jsonObject.optString("small");
		item.url = jsonObject.optString("url");
		return item;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject item = new JSONObject();
		item.put("thumb", this.thumb);
		item.put("small", this.small);
		item.put("url", this.url);
		return item;
	}
}
