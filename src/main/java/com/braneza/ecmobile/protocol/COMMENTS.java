/*
 * ActiveAndroid model for one goods comment stored in table COMMENTS, filled from a server JSON
 * object by fromJson and turned back into JSON by toJson.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "COMMENTS")
public class COMMENTS extends Model {

	/**
	 * Declared unique, so each comment_id can appear in only one row of the table.
	 */
	@Column(name = "comment_id" , unique = true)
	public int comment_id;
	
	@Column(name = "for_comment_id")
	public int for_comment_id;
	
	@Column(name = "goods_id")
	public String goods_id;
	
	@Column(name = "goods_name")
	public String goods_name;
	
	@Column(name = "goods_img")
	public PHOTO goods_img;
		
	@Column(name = "goods_point")
	public int goods_point;
	
	@Column(name = "comment")
	public String comment;
	
	@Column(name = "comment_time")
	public String comment_time;
	
	@Column(name = "author")
	public String author;
	
	
	
	/**
	 * Returns null for a null object; a missing key gives 0 for the int fields and an empty string
	 * for the text fields, through optInt and optString.
	 */
	public static COMMENTS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null){
            return null;
        }

        COMMENTS item = new COMMENTS();
        item.comment_id =   jsonObject.optInt("comment_id");
        item.goods_name =    jsonObject.optString("goods_name");
        item.goods_id = jsonObject.optString("goods_id");
        item.goods_img = PHOTO.fromJson(jsonObject.optJSONObject("goods_img"));
        item.goods_point = jsonObject.optInt("goods_point");
		item.comment = jsonObject.optString("comment");
		// The time is read from key "time", while toJson writes it under "comment_time".
		item.comment_time = jsonObject.optString("time");
        item.author = jsonObject.optString("author");
        
        return item;
    }
	
	public JSONObject toJson() throws JSONException
	{
		JSONObject item = new JSONObject();
        
        item.put("goods_id", this.goods_id);
        item.put("comment_id", this.comment_id);
        item.put("goods_name", this.goods_name);
        // A null goods_img becomes a null value, and put then leaves the key out.
        item.put("goods_img", this.goods_img == null ? null : this.goods_img.toJson());
        item.put("goods_point", this.goods_point);
        item.put("comment", this.comment);
        item.put("comment_time", this.comment_time);
        item.put("author",this.author);
        
        
        return item;
	}
}
