/*
 * Holds the help articles of one node and fills them from the shop-help answer. fetchShopHelp
 * posts the node id and kind passed as its arguments, not the fields. A successful answer then
 * reaches OnMessageResponse, which rebuilds articleList from the answer's data array.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.protocol.ARTICLE;
import com.external.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The help documents of one node (an article list or a page).
 */
public class HelpModel extends BaseModel {
	public String artlistorpage;
	public int artlistorpage_id;
	public ArrayList<ARTICLE> articleList = new ArrayList<ARTICLE>();

	public HelpModel(Context context, String artlistorpage, int artlistorpage_id) {
		super(context);
		this.artlistorpage = artlistorpage;
		this.artlistorpage_id = artlistorpage_id;
	}

	public void fetchShopHelp(int id, String artlistorpage) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(id));
		params.put("artlistorpage", artlistorpage);
		post(ProtocolConst.SHOPHELP, params);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
		if (url.endsWith(ProtocolConst.SHOPHELP) && responseStatus.succeed == 1) {
			// Cleared first so that a second fetch replaces the list instead of adding duplicates;
			// a failed answer skips this and keeps the old list.
			articleList.clear();
			JSONArray data = jo.optJSONArray("data");
			for (int i = 0; data != null && i < data.length(); i++) {
				articleList.add(ARTICLE.fromJson(data.optJSONObject(i)));
			}
		}
	}
}
