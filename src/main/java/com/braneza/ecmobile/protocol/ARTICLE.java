package com.braneza.ecmobile.protocol;

import org.json.JSONObject;

/**
 * One help document of a node, as shopHelp.html lists it.
 */
public class ARTICLE {
	public int article_id;
	public String title;

	public static ARTICLE fromJson(JSONObject jsonObject) {
		ARTICLE item = new ARTICLE();
		item.article_id = jsonObject.optInt("article_id");
		item.title = jsonObject.optString("title");
		return item;
	}
}
