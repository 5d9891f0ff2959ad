package com.braneza.ecmobile.activity;

import com.braneza.ecmobile.ECMobileAppConst;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The goods of a category on the mobile site (extra filter, a FILTER as JSON).
 */
public class B1_ProductListActivity extends WebPageActivity {

	@Override
	protected String pageUrl() {
		try {
			String category_id = new JSONObject(getIntent().getStringExtra("filter")).optString("category_id");
			return ECMobileAppConst.MAINHOST + "gallery-" + category_id + ".html";
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
