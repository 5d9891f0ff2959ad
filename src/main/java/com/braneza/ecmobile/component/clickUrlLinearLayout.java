/*
 * Turns a link target string into a PLAYER and then opens the screen that PLAYER names. getType
 * sorts the string by substring tests into an action plus an id, a description or a plain url.
 * clickToWhere then switches on that action, builds an Intent with the matching extras and starts
 * the activity from the layout's own context. Member screens first check a uid stored in shared
 * preferences and open the sign-in screen when it is empty.
 */
package com.braneza.ecmobile.component;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.braneza.ecmobile.activity.A0_SigninActivity;
import com.braneza.ecmobile.activity.B1_ProductListActivity;
import com.braneza.ecmobile.activity.B2_ProductDetailActivity;
import com.braneza.ecmobile.activity.BannerWebActivity;
import com.braneza.ecmobile.activity.C0_ShoppingCartActivity;
import com.braneza.ecmobile.activity.Custom_VideoActivity;
import com.braneza.ecmobile.activity.D0_CategoryActivity;
import com.braneza.ecmobile.activity.E0_ProfileActivity;
import com.braneza.ecmobile.activity.E4_HistoryActivity;
import com.braneza.ecmobile.activity.E5_CollectionActivity;
import com.braneza.ecmobile.activity.HelpWebActivity;
import com.braneza.ecmobile.protocol.FILTER;
import com.braneza.ecmobile.protocol.PLAYER;

import org.json.JSONException;

public class clickUrlLinearLayout extends LinearLayout{

	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	/**
	 * Read again from preferences on each clickToWhere call; an empty string means no user is
	 * signed in.
	 */
	private String uid;
	
	/**
	 * Kept from construction because every navigation starts its activity from this context.
	 */
	private Context mContext;
	
	public clickUrlLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	/**
	 * A null action falls back to opening the url in a web view, and known actions open their own
	 * screens. An unknown action also uses the url when one is present; when neither applies,
	 * nothing is started.
	 */
	public void clickToWhere(PLAYER player){
		// Read on every call rather than once in the constructor, so a sign-in or sign-out made
		// since the last click is seen.
		shared = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    	editor = shared.edit();
    	uid = shared.getString("uid", "");
    	try {
    		if(player.action == null){
    			if(player.url != null){
					Intent intent = new Intent(mContext, BannerWebActivity.class);
					intent.putExtra("url", player.url);
					mContext.startActivity(intent);
    			}
    		}else if(player.action.equals("page") || player.action.equals("article")){
    			Intent intent = new Intent(mContext, HelpWebActivity.class);
    			intent.putExtra("id", player.action_id);
    			intent.putExtra("title", player.description);
    			intent.putExtra("pageorarticle", player.action);
    			mContext.startActivity(intent);
    		}else if(player.action.equals("goods")){
    			Intent intent = new Intent(mContext, B2_ProductDetailActivity.class);
    			intent.putExtra("good_id", player.action_id);
    			mContext.startActivity(intent);
    		}else if(player.action.equals("category")){
    			Intent intent = new Intent(mContext, B1_ProductListActivity.class);
    			FILTER filter = new FILTER();
    			filter.category_id = String.valueOf(player.action_id);
    			// The category id is passed as the JSON text of a FILTER, e.g. action_id 7 gives
    			// category_id "7". toJson is the only call in this block that can raise the
    			// JSONException caught below.
    			intent.putExtra("filter", filter.toJson().toString());
    			mContext.startActivity(intent);
    		}else if(player.action.equals("cate")){
    			Intent intent = new Intent(mContext, D0_CategoryActivity.class);
    			mContext.startActivity(intent);
    		}else if(player.action.equals("cart")){
    			Intent intent = new Intent(mContext, C0_ShoppingCartActivity.class);
    			mContext.startActivity(intent);
    		}else if(player.action.equals("member-favorite")){
    			if(uid.equals("")){
    				Intent signIn = new Intent(mContext, A0_SigninActivity.class);
    				mContext.startActivity(signIn);
    			}else{
    				Intent intent = new Intent(mContext, E5_CollectionActivity.class);
        			mContext.startActivity(intent);
    			}
    		}else if(player.action.equals("member-index")){
    			if(uid.equals("")){
    				Intent signIn = new Intent(mContext, A0_SigninActivity.class);
    				mContext.startActivity(signIn);
    			}else{
    				Intent intent = new Intent(mContext, E0_ProfileActivity.class);
        			mContext.startActivity(intent);
    			}
    		}else if(player.action.equals("member-orders")){
    			if(uid.equals("")){
    				Intent signIn = new Intent(mContext, A0_SigninActivity.class);
    				mContext.startActivity(signIn);
    			}else{
    				Intent intent = new Intent(mContext, E4_HistoryActivity.class);
        			intent.putExtra("flag", "all");
        			mContext.startActivity(intent);
    			} 
    		}else if(player.action.equals("member") || player.action.equals("member-index")){
    			if(uid.equals("")){
    				Intent signIn = new Intent(mContext, A0_SigninActivity.class);
    				mContext.startActivity(signIn);
    			}else{
    				Intent intent = new Intent(mContext, E0_ProfileActivity.class);
        			mContext.startActivity(intent);
    			}
    		}else if(player.action.equals("video")){
    			Intent intent = new Intent(mContext, Custom_VideoActivity.class);
    			// For video, description holds the full media link that getType stored.
    			intent.putExtra("videourl", player.description);
    			mContext.startActivity(intent);
    		}else if(player.url != null){
				Intent intent = new Intent(mContext, BannerWebActivity.class);
				intent.putExtra("url", player.url);
				mContext.startActivity(intent);
    		}
    	} catch (JSONException e) {
    	}
	}
	
	/**
	 * Tests run in order and the first match wins, so a target containing "product" is a goods
	 * link even if it also contains "page" or "article".
	 */
	public PLAYER getType(String linktarget) {
		PLAYER type = new PLAYER();
		if(linktarget.contains("product")){//商品详情
			type.action = "goods";
			// Takes the text between the first '-' and the next '.', e.g. "product-12.html" gives
			// "12" and then 12. A target with no '-' or a non-numeric part makes this line throw.
			type.action_id = Integer.parseInt(linktarget.split("-")[1].split("\\.")[0]);
		}else if(linktarget.contains("article")){
			type.action = "article";
			type.action_id = Integer.parseInt(linktarget.split("-")[1].split("\\.")[0]);
		}else if(linktarget.contains("gallery")){//商品类别
			type.action = "category";
			String[] categoryUrl = linktarget.split("-")[1].split("\\.");
			if(categoryUrl[0].compareTo("cat") == 0){
				// "gallery-cat.html" gives action "cate" with no action_id.
				type.action = "cate";
			}else{
				type.action_id = Integer.parseInt(categoryUrl[0]);
			}
		}else if(linktarget.contains("cart.html")){//购物车
			type.action = "cart";
		}else if(linktarget.contains("member-favorite")){//我的收藏
			type.action = "member-favorite";
		}else if(linktarget.contains("member-orders")){//订单管理
			type.action = "member-orders";
		}else if(linktarget.contains("page")){
			type.action = "page";
			type.description = linktarget.split("-")[1].split("\\.")[0];
		}else if(linktarget.contains(".mp4") || linktarget.contains(".3gp") || linktarget.contains(".mp3")){
			type.action = "video";
			type.description = linktarget;
		}else{
			// Anything unmatched keeps the whole string as url, which clickToWhere opens in a web
			// view.
			type.url = linktarget;
		}
		return type;
	}
}
