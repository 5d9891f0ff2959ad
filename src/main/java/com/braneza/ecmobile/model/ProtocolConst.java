/*
 * Shared settings for requests to the shop server: paired development and production IDs, a local
 * cache directory, and the page names of server endpoints. Every field is public static and not
 * final, so any code can reassign a value at run time, and all readers then see the new one.
 */
package com.braneza.ecmobile.model;

import android.os.Environment;

public class ProtocolConst {
	
	/**
	 * Each DEV/PRODUCT pair holds one ID for the development server and one for the production
	 * server; this pair differs (100 and 116), as does the PROMOTION pair.
	 */
	public static int SHENGHUOBAIKE_DEV = 100;           //生活百科       开发服务器 ID
	public static int SHENGHUOBAIKE_PRODUCT = 116;       //                 正式服务器 ID
	
	public static int PROMOTION_DEV = 101;
	public static int PROMOTION_PRODUCT = 117;
	
	
	/**
	 * In the BAIKE, NEWER, ABOUT and NEWCONCEPT pairs below, the development and production IDs
	 * are equal, so either server choice gives the same number.
	 */
	public static int BAIKE_01_PRODUCT = 4;              //使用教程
	public static int BAIKE_01_DEV = 4;
	
	public static int BAIKE_02_PRODUCT = 5;              //购物百科
	public static int BAIKE_02_DEV = 5;
	
	public static int NEWER_DEV = 68;       			 // 新手指南         开发服务器 ID
	public static int NEWER_PRODUCT = 68;  			 //                 正式服务器 ID
	
	public static int ABOUT_DEV = 91; 			 //咨询反馈       开发服务器 ID
	public static int ABOUT_PRODUCT = 91; 			 //				 正式服务器 ID

    public static int NEWCONCEPT_DEV = 115; 			 //新零售概念        开发服务器 ID
    public static int NEWCONCEPT_PRODUCT = 115; 			 //				 正式服务器 ID

	/**
	 * Built once when the class loads: the File from getExternalStorageDirectory() turns into its
	 * path string and "/ECMobile/cache" is appended, so a later change of storage is not
	 * reflected.
	 */
	public static String FILEPATH = Environment.getExternalStorageDirectory() + "/ECMobile/cache";
	
	/**
	 * From here on each value is a bare page name with no host or path prefix.
	 */
	public static String AUTOUPDATE = "config-autoupdate.html";
	public static String USER_DEFRECEIVER = "fastorder-app-index.html";
	public static String FASTORDER_SUBMIT = "fastorder-app-create.html";
	public static String HOMEDATA = "index.html";
	public static String CATEGORYGOODS = "homecategory.html";
	public static String SEARCH = "gallery.html";
	
	
	public static String SHOPHELP = "shopHelp.html";
	
	//Change Password
	public static String CHANGEPWDLOST = "passport-loststep3.html";
	public static String CHANGEPWD = "member-updateMemberPassword.html";
	public static String SENDSMSCODE_LOST = "passport-sendsmscodeapplost.html";
	public static String SENDSMSCODE = "passport-sendsmscodeapp.html";
	/**
	 * SHOPARTICLE and ARTICLE both hold "article.html" as separate fields, so reassigning one
	 * leaves the other unchanged.
	 */
	public static String SHOPARTICLE = "article.html";
	public static String SHOPPAGE = "page.html";
	
	public static String GOODSDETAIL = "product.html";
	public static String GOODSDESC = "product-desc.html";
	public static String SIGNIN = "passport-verify.html";
	public static String SIGNUPFIELDS = "passport-signupFields.html";
	public static String SIGNUP = "passport-create.html";
	public static String SEARCHKEYWORDS = "searchKeywords.html";
	
	public static String CARTLIST = "cart-index.html";
	public static String USERINFO = "member.html";
	public static String COLLECT_LIST = "member-favorite.html";
	/**
	 * COLLECTION_CREATE holds this same "member-ajaxFav.html" page name.
	 */
	public static String COLLECT_DELETE = "member-ajaxFav.html";
	public static String MEMINFO = "member-setting.html";
	public static String SAVEMEMINFO = "member-saveMember.html";
	public static String CARTCREATE = "cart-addGoodsToCart.html";
	public static String CARTDELETE = "cart-removeCart.html";
	public static String CARTUPDATA = "cart-updateCart.html";
	public static String BEFORECHECKOUT = "cart-beforecheckout.html";
	public static String ADDRESS_LIST = "member-receiver.html";
	public static String ADDRESS_ADD = "member-insertRec.html";
	public static String REGION = "region.html";
	public static String CHECKORDER = "cart-checkout.html";
	public static String ADDRESS_INFO = "member-modifyReceiver.html";
	public static String ADDRESS_DEFAULT = "member-setDefault.html";
	public static String ADDRESS_DELETE = "member-delRec.html";
	public static String ADDRESS_UPDATE = "member-saveRec.html";
	
	public static String COLLECTION_CREATE = "member-ajaxFav.html";
	public static String FLOW_DOWN = "order-create.html";
	public static String ORDER_LIST = "member-orders.html";
	public static String ORDER_DETAIL = "order-detail.html";
	public static String COUPON_LIST = "member-coupon.html";
	/**
	 * Spelled in camel case unlike the other fields, so it must be referenced exactly as
	 * CardRecharge.
	 */
	public static String CardRecharge = "member-activatemcard.html";
	////////////////Exchange Coupon
	public static String EXCHANGECOUPON_LIST = "member-couponExchange.html";
	public static String DOEXCHANGECOUPON = "member-exchange.html";
	
	public static String POINT_LIST = "member-mypoint.html";
	public static String VALIDATE_INTEGRAL = "cart-verypoint.html";
	public static String VALIDATE_BONUS = "cart-applycoupon.html";
	public static String ORDER_PAY = "do-paymentapp.html";
	public static String ORDER_CANCLE = "member-orders_cancel.html";
	public static String AFFIRMRECEIVED = "member-orders_confirmrec.html";
	public static String EXPRESS = "fastquery-express_query.html";
	public static String ARTICLE = "article.html";
	//Shopping Guide
	public static String ARTLIST = "artlist.html";
	public static String COMMENTS_MEMBER = "member-myDiscuss.html";
	public static String COMMENTS = "comment.html";
	public static String CONFIG = "config.html";
	
	public static String CATEGORY = "category-app-android-index.html";
	public static String BRAND = "galleryother-brand.html";
	public static String PRICE_RANGE = "gallery-pricerange.html";
	
}
