/*
 * ActiveAndroid model for one member coupon stored in table COUPON, read from a server JSON object
 * by fromJson and written back by toJson. Both methods use the same key names, so a coupon's
 * fields map to the same keys in both directions.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "COUPON")
public class COUPON extends Model {
	
	
    @Column(name = "cpns_id")
    public String cpns_id;
    
    @Column(name = "cpns_name")
    public String cpns_name;
    
    @Column(name = "memc_code")
    public String memc_code;
    
    @Column(name = "memc_gen_orderid")
    public String memc_gen_orderid;
    
    /**
     * The enabled and valid flags are kept as the strings sent, not parsed into booleans.
     */
    @Column(name = "memc_enabled")
    public String memc_enabled;
    
    @Column(name = "memc_isvalid")
    public String memc_isvalid;
    
    @Column(name = "memc_gen_time")
    public String memc_gen_time;
    
    /**
     * Count fields are ints, so a missing key read through optInt becomes 0.
     */
    @Column(name = "memc_used_times")
    public int memc_used_times;
    
    @Column(name = "from_time")
    public String from_time;
    
    @Column(name = "to_time")
    public String to_time;
    
    @Column(name = "memc_status")
    public String memc_status;
    
    /**
     * Held as a string, so a number from the server is kept as its text form by optString.
     */
    @Column(name = "cpns_point")
    public String cpns_point;
    
    /**
     * canusecoupon_nums and notcanusecoupon_nums are copied onto each coupon as read; nothing here
     * computes them.
     */
    @Column(name = "canusecoupon_nums")
    public int canusecoupon_nums;
    
    @Column(name = "notcanusecoupon_nums")
    public int notcanusecoupon_nums;
    
    /**
     * Returns null for a null object; each missing string key becomes "" and each missing int key
     * 0, so a parsed coupon has no null string fields.
     */
    public static COUPON fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null){
            return null;
        }

        COUPON item = new COUPON();
        item.cpns_id =   jsonObject.optString("cpns_id");
        item.cpns_name =    jsonObject.optString("cpns_name");
        item.memc_code = jsonObject.optString("memc_code");
        item.memc_gen_orderid =    jsonObject.optString("memc_gen_orderid");
        item.memc_enabled = jsonObject.optString("memc_enabled");
        item.memc_isvalid = jsonObject.optString("memc_isvalid");
        item.memc_gen_time = jsonObject.optString("memc_gen_time");
		item.memc_used_times = jsonObject.optInt("memc_used_times");
		item.from_time = jsonObject.optString("from_time");
        item.to_time = jsonObject.optString("to_time");
       
        item.memc_status =    jsonObject.optString("memc_status");
        item.cpns_point = jsonObject.optString("cpns_point");
        item.canusecoupon_nums = jsonObject.optInt("canusecoupon_nums");
        item.notcanusecoupon_nums = jsonObject.optInt("notcanusecoupon_nums");
        
       
        return item;
    }
	
	public JSONObject toJson() throws JSONException
	{
		JSONObject item = new JSONObject();
        
        // A null string field is left out of the output because put with a null value adds no key;
        // the int fields are always written.
        item.put("cpns_id", this.cpns_id);

        item.put("cpns_name", this.cpns_name);
        item.put("memc_code", this.memc_code);
        item.put("memc_gen_orderid", this.memc_gen_orderid);
        item.put("memc_enabled", this.memc_enabled);
        item.put("memc_isvalid", this.memc_isvalid);
        item.put("memc_gen_time", this.memc_gen_time);
        item.put("memc_used_times", this.memc_used_times);
        item.put("from_time",this.from_time);
        item.put("to_time", this.to_time);
        item.put("memc_status", this.memc_status);
        item.put("canusecoupon_nums", this.canusecoupon_nums);
        item.put("notcanusecoupon_nums", this.notcanusecoupon_nums);
        item.put("cpns_point",this.cpns_point);
        
        
        return item;
	}

}
