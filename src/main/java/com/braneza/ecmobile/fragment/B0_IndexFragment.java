/*
 * Hosts the home screen as a WebView over the store's mobile site and bridges that page to native
 * features: sharing, photo upload, file choosing and in-app payment. Page events drive most of the
 * flow. onPageFinished runs scripts that push share fields and payment-form data back through
 * JavaScript bridge objects into this fragment's fields, and shouldOverrideUrlLoading routes
 * special URLs to the share screen, the photo picker or external apps. A payment call made through
 * OrderModel returns in OnMessageResponse, which starts the native Weixin pay. The outcome comes
 * back as a WXPayEvent over EventBus. Photo uploads go through UploadUtil callbacks, which post to
 * a Handler so the UI updates on its thread.
 */
package com.braneza.ecmobile.fragment;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.external.androidquery.callback.AjaxStatus;
import de.greenrobot.event.EventBus;
import com.external.maxwin.view.XListView;
import com.external.viewpagerindicator.PageIndicator;
import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.BeeFramework.model.BeeQuery;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.MyListView;
import com.braneza.ecmobile.EcmobileManager;
import com.braneza.ecmobile.activity.SelectPicPopupWindow;
import com.braneza.ecmobile.activity.ShareActivity;
import com.braneza.ecmobile.activity.UploadUtil;
import com.braneza.ecmobile.adapter.B0_IndexAdapter;
import com.braneza.ecmobile.adapter.Bee_PageAdapter;
import com.braneza.ecmobile.model.HomeModel;
import com.braneza.ecmobile.model.OrderModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.ShoppingCartModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.shopmobile.ubestway.R;
import com.shopmobile.ubestway.wxapi.Util;
import com.shopmobile.ubestway.wxapi.WXPayEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.facebook.controller.UMFacebookHandler;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sensor.controller.UMShakeService;
import com.umeng.socialize.sensor.controller.impl.UMShakeServiceFactory;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class B0_IndexFragment extends BaseFragment implements BusinessResponse, XListView.IXListViewListener,EcmobileManager.RegisterApp,UploadUtil.OnUploadProcessListener{
    private ImageView share;
    private TextView title;
    private TextView titlebee;
    private ImageView imageView;
    private ImageView topmemimg;
    private ImageView topmenu_about_img;
    private ImageView topmenu_gallery_img;
    private ImageView topmenu_member_img;
    private ImageView topmenu_newconcept_img;
    private ImageView topmenu_newer_img;
    private ImageView bottom_baike_01_img;
    private ImageView bottom_baike_02_img;
    private ImageView middle_promoiton_img;
    private ImageView middle_promoiton_img_left;
    private ImageView middle_tehuixiyi_img;
    /**
     * Path of the photo returned by SelectPicPopupWindow; toUploadFile sends this file, and it
     * stays null until a pick succeeds.
     */
    private String picPath = null;
    private ProgressDialog progressDialog;
    /**
     * Request code for the photo picker; it differs from FILECHOOSER_RESULTCODE, so
     * onActivityResult can tell the two flows apart.
     */
    public final static int TO_SELECT_PHOTO = 3;
    /**
     * Name of the page input that asked for an upload, taken from the last segment of an
     * uploadpics: URL and sent back to the page's java2js with the upload result.
     */
    public String uploadiptname = "";
    private static final String TAG = "uploadImage";
    private WebView webView;
    private ViewPager bannerViewPager;

    // for ProgressBar.STYLE_HORIZONTAL
    private ProgressBar progressBar;

    private ViewPager bannerViewPager_tehuixiyi;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private B0_IndexAdapter listAdapter;
    private ArrayList<View> bannerListView;
    private Bee_PageAdapter bannerPageAdapter;
    private ArrayList<View> bannerListView_tehuixiyi;
    private Bee_PageAdapter bannerPageAdapter_tehuixiyi;
    private HomeModel dataModel;
    LinearLayout bannerView;
    private View mTouchTarget;

    private PageIndicator mIndicator;
    private PageIndicator mIndicator_tehuixiyi;

    // for UPLOAD FILES
    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int UPLOAD_FILE_DONE = 2; // 标识文件上传完成
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;

    /**
     * Upload endpoint; initWebView replaces it before any page can start an upload, because
     * onCreateView calls initWebView first.
     */
    private static String requestURL = "http://www.partner.example/wap/?passport-xunjiaupload.html";

    private TextView uploadImageResult;

    private MyListView mListView;

    // 文件选择请求码
    public final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending WebView file-chooser callback; onActivityResult must answer it exactly once and then
     * clear it.
     */
    public ValueCallback<Uri> mUploadMessage;

    //shopping cart model
    private ShoppingCartModel shoppingCartModel;
    private OrderModel orderModel;

    private int currentItem = 0;
    private int currentItem_tehuixiyi = 0;
    private static int ANIM_VIEWPAGER_DELAY  = 3;

    private ImageView back;

	//WEIXIN PAY
    private String order_id = "";
    private String payment_id = "";
    private SharedPreferences.Editor editor;
    private SharedPreferences shared;
    /**
     * Payment app id of the current order, set from the page's payment form or by
     * changeCurrentPayId; the value "wxpayApp" switches on the native pay call.
     */
    private String pay_app_id = "";

    // UMENG SHARE
    private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    private UMShakeService mShakeController = UMShakeServiceFactory.getShakeService("com.umeng.share");
    private UMFacebookHandler mFacebookHandler = null;

    /**
     * Share settings fed by the page's bridge calls after each load; they keep their last values
     * when a page lacks the matching inputs.
     */
    private String SHARE_TYPE = "wholesale";
    private String SHARE_TITLE = "";
    private String SHARE_LINK = "http://www.store.example/wap/";
    private String SHARE_PIC = "";
    private String Login_url = "";
    private String SHARE_CONTENT = "采购从未如此轻松 好的产品•极速直到。";
    private String SHARE_DOWN_TITLE = "";
    private String SHARE_DOWN_LINK = "";

	//pay data from js
    private String PayPostData = "";
	
	 private ScheduledExecutorService scheduledExecutorService;

	 /**
	  * URL of the page that last started loading, updated in onPageStarted.
	  */
	 public String nowurl = "";
	 
	 /**
	  * Inflated root layout; initWebView and the URL handlers look up views in it, so it must be
	  * set before initWebView runs.
	  */
	 private View mainView ;

    /**
     * Reads the cookies for the URL, splits them on ";" and then each pair on "=", and returns the
     * value of the first pair whose trimmed name is UNAME. For "a=1; UNAME=m1" it returns "m1". It
     * returns "" when there are no cookies, no UNAME pair, or the pair has no value.
     */
    public String getMemberID(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String CookieStr = cookieManager.getCookie(url);
        Log.e("cookie", "Cookies loaded");
        if (CookieStr == null) {
            return "";
        }
        String[] temp = CookieStr.split(";");
        String uidstring = "";
        for (int i = 0; i < temp.length; i++) {
            String[] temp2 = temp[i].split("=");
            if ( temp2[0].trim().compareTo("UNAME")==0 ) {
                uidstring = temp2.length > 1 ? temp2[1] : "";
                break;
            }
        }
        return uidstring;
    }

    private String uid;

    /**
     * Registers two Weixin handlers with the share controller, one for friends and one set to
     * circle mode, each with its own content. The friend text holds only the title and link, while
     * the circle text also appends the download title and link. Both use SHARE_PIC as the image.
     */
    private void addWXPlatform() {
        String appId = EcmobileManager.getWeixinAppId(getActivity());

        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(getActivity(), appId);
        wxHandler.addToSocialSDK();
        UMImage mUMImgBitmap = new UMImage(getActivity(), SHARE_PIC);

        // 支持微信好友
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(SHARE_TITLE + SHARE_LINK);
        weixinContent.setTitle(SHARE_TITLE);
        weixinContent.setTargetUrl(SHARE_LINK);
        weixinContent.setShareImage(mUMImgBitmap);
        mController.setShareMedia(weixinContent);

        UMWXHandler wxCircleHandler = new UMWXHandler(getActivity(), appId);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        // 支持微信朋友圈
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
        circleMedia.setTitle(SHARE_TITLE);
        circleMedia.setShareImage(mUMImgBitmap);
        circleMedia.setTargetUrl(SHARE_LINK);
        mController.setShareMedia(circleMedia);
    }

    /**
     * Registers QQ single sign-on with the app id and key from EcmobileManager, then sets shared
     * text and an image built from the current share fields.
     */
    private void addQQPlatform() {
        // 参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
        String appId = EcmobileManager.getQQZoneApp_Id(getActivity());
        String appkey = EcmobileManager.getQQZoneApp_Key(getActivity());
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(), appId, appkey);
        qqSsoHandler.setTargetUrl(SHARE_LINK);
        qqSsoHandler.addToSocialSDK();

        UMImage mImage = new UMImage(getActivity(), SHARE_PIC);
        mImage.setTitle(SHARE_TITLE);
        // 设置qq分享内容
        mController.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
        mController.setShareMedia(mImage);
    }

    /**
     * Adds the QZone platform with the same QQ id and key and gives it the full share text, link,
     * title and image.
     */
    private void addQQZone() {
        // 参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
        String appId = EcmobileManager.getQQZoneApp_Id(getActivity());
        String appkey = EcmobileManager.getQQZoneApp_Key(getActivity());

        UMImage mUMImgBitmap = new UMImage(getActivity(), SHARE_PIC);

        // 添加QZone平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(getActivity(), appId, appkey);
        qZoneSsoHandler.addToSocialSDK();

        // 设置QQ空间分享内容
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
        qzone.setTargetUrl(SHARE_LINK);
        qzone.setTitle(SHARE_TITLE);
        qzone.setShareImage(mUMImgBitmap);
        mController.setShareMedia(qzone);
    }

    /**
     * SMS sharing sends text only, so the image is set to null.
     */
    private void addSms() {
        // 添加短信
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
        // SMS内容设置为文字分享
        SmsShareContent smscontent = new SmsShareContent();
        smscontent.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
        smscontent.setShareImage(null);
        mController.setShareMedia(smscontent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onEventMainThread to receive WXPayEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

	/**
	 * Sets up the WebView, registers five JavaScript bridge objects under the names the injected
	 * scripts call, installs the URL and chooser handlers, and then loads the URL.
	 */
	private void initWebView(String url) {
		// 初始化WebView并加载指定url
		webView = (WebView) mainView.findViewById(R.id.help_web);

      webView.setVerticalScrollbarOverlay(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);

        //addJavascriptInterface
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");

        webView.addJavascriptInterface(new InJavaScriptLocalObjType(), "local_obj_type");
        webView.addJavascriptInterface(new InJavaScriptLocalObjPic(), "local_obj_pic");
        webView.addJavascriptInterface(new InJavaScriptLocalObjContent(), "local_obj_content");
        webView.addJavascriptInterface(new MyJavaScriptGetPostInterface(), "MYOBJECT");

        //setWebViewClient
        requestURL = "http://www.store.example/utils/util/upload_images.html?from=register&type=shop_apply";

        webView.setWebViewClient(new WebViewClient() {
            // 页面开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded at the start of every page load, including redirects handled here.
                nowurl = url;

                // 进入确认支付页面且当前为微信支付时，发起微信支付下单
                if (url.contains("do-payment.html") && pay_app_id.equals("wxpayApp")) {
                    // Its response comes back through OnMessageResponse under
                    // ProtocolConst.ORDER_PAY.
                    orderModel.orderPay(payment_id);
                }
            }

            // 页面结束
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // 读取页面中的分享参数
                view.loadUrl("javascript:window.local_obj_type.showSource("
                        + "document.getElementById('sharetype').value);");

                view.loadUrl("javascript:window.local_obj.showSource("
                        + "document.getElementById('shareimg').value);");

                view.loadUrl("javascript:window.local_obj_content.showSource("
                        + "document.getElementById('sharetext').value);");

                // The second test is needed because "do-payment.html" also contains
                // "payment.html"; form data is collected only on the payment page itself, not on
                // the confirmation page.
                if(url.contains("payment.html") && !url.contains("do-payment.html")
                        ) {
                    getPayPostData(view);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("urlover", url);

                // 外部协议交给系统处理
                if (url.startsWith("alipays://")
                        || url.startsWith("mailto:") || url.startsWith("geo:")
                        || url.startsWith("tel:")
                        ) {
                    try{
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    }catch (Exception e){
                        return false;
                    }

                    return true ;
                }

                //自定义url的跳转处理
                if (url.startsWith("uploadpics:")) {
                    // Takes the text after the last colon as the input name; "uploadpics:shopimg"
                    // gives "shopimg".
                    String[] temp=url.split(":");
                    int strindex=temp.length-1;
                    uploadiptname=temp[strindex];

                    Intent it = new Intent(getActivity(), SelectPicPopupWindow.class);
                    startActivityForResult(it, TO_SELECT_PHOTO);
                    return true ;
                }

                //显示或者隐藏导航栏
                View includetop = mainView.findViewById(R.id.help_web_topview);
                includetop.setVisibility(View.GONE);

                Log.d("pay_app_id",pay_app_id);

                // Matching uses contains, so any URL with "appshare" anywhere in it opens the
                // share screen and is not loaded.
                if(url.contains("appshare")){
                    doAppShare();
                    return true ;
                }else if(url.contains("appimgshare")){
                    // Passes the intercepted URL itself, not the current page URL, as the page to
                    // share.
                    doAppImgShare(url);
                    return true ;
                }else if(url.contains("alipay")||url.contains("95516.com")){
                    includetop.setVisibility(View.VISIBLE);
                }else {
                    if(url.contains("do-payment.html") && pay_app_id =="wxpayApp"){
                        orderModel.orderPay(payment_id);
                    }
                }

                //其他url在WebView内加载
                view.loadUrl(url);
                return true ;

            }
        });

        //setWebChromeClient
		webView.setWebChromeClient(new WebChromeClient() {

			 // The three openFileChooser overloads are not part of the public WebChromeClient API;
			 // older WebViews call them by signature. Each one stores the callback and opens a
			 // system picker, and onActivityResult answers it under FILECHOOSER_RESULTCODE.
			 public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				 mUploadMessage = uploadMsg;  
		         Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
		         i.addCategory(Intent.CATEGORY_OPENABLE);  
		         i.setType("image/*");  
		         startActivityForResult(  
		                         Intent.createChooser(i, "File Chooser"),  
		                         FILECHOOSER_RESULTCODE);
			}

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // The overload with only an accept type opens a picker for any file type; the
                // other two ask only for images.
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }
            //For Android 4.1
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult( Intent.createChooser( i, "File Chooser" ), FILECHOOSER_RESULTCODE );

            }

        });
        /* JavaScript */
        webSettings.setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setVerticalScrollBarEnabled(false); // 垂直不显示
        // Remote debugging of the page is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

		webView.loadUrl(url);
	}
    /**
     * Bridge methods are called from page script on a WebView thread, not the UI thread, and only
     * store the value.
     */
    class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            // 分享图片的地址
            Log.d("HTML", html);
            SHARE_PIC = html;
        }
    }
    class InJavaScriptLocalObjType {
        @JavascriptInterface
        public void showSource(String html) {
            // 分享类型：SHARE_TYPE
            Log.d("SHARE_TYPE", html);
            SHARE_TYPE = html;
        }
    }
    class InJavaScriptLocalObjPic {
        @JavascriptInterface
        public void showSource(String html) {
            // 分享图片的地址
            Log.d("HTML", html);
            SHARE_PIC = html;
        }
    }
    class InJavaScriptLocalObjContent {
        @JavascriptInterface
        public void showSource(String html) {
            // 分享文案
            Log.d("Share_text", html);
            SHARE_CONTENT = html;
        }
    }

    /**
     * Bridge named MYOBJECT: processHTML receives the payment form as JSON from getPayPostData,
     * and changeCurrentPayId lets the page change the payment method.
     */
    class MyJavaScriptGetPostInterface {
        @JavascriptInterface
        public void processHTML(String html) {
            // The text is parsed as JSON. Invalid JSON is ignored and the previous order values
            // are kept. optString returns "" for a missing key.
            PayPostData = html;
            Log.d("PayPostData",PayPostData);
            if (PayPostData !=""){
                try {
                    // 转换为json对象
                    JSONObject jo = new JSONObject(PayPostData);

                    // 获取当前支付方式的App_id
                    pay_app_id = jo.optString("payment[pay_app_id]");
                    order_id = jo.optString("payment[tids]");
                    payment_id = jo.optString("payment[payment_id]");
                    Log.d("payment_id",payment_id);
                    Log.d("order_id",order_id);
                } catch (JSONException e) {
                }
            }
        }
        @JavascriptInterface
        public void changeCurrentPayId(String html_pay_app_id) {
            Log.d("html_pay_app_id",html_pay_app_id);
            pay_app_id = html_pay_app_id;
        }
    }

	/**
	 * Opens ShareActivity with a generated share link. The link wraps the current page URL,
	 * URL-encoded, together with SHARE_TYPE and the UNAME cookie value. It falls back to a default
	 * logo when the page gave no share image.
	 */
	public void doAppShare() {
        Login_url = "http://www.store.example/wap/?fromapp=androidpassport.html";

        Intent it = new Intent(getActivity(), ShareActivity.class);

        String goods_url = webView.getUrl();
        String member_id =getMemberID(goods_url);
        // URLEncoder.encode keeps the inner URL's own query from merging into the outer one,
        // because "?" and "&" become %3F and %26.
        goods_url = "http://www.store.example/wap/passport-gensharelink.html?type="+SHARE_TYPE+"&r_member_mobile="+member_id+"&url="+URLEncoder.encode(goods_url);

        if (!goods_url.equals("")) {
            it.putExtra("link", goods_url);
        } else {
            it.putExtra("link", SHARE_LINK);
        }

        it.putExtra("title",  "好物商城");

        if(!SHARE_PIC.equals("")){
            it.putExtra("pic",  SHARE_PIC);
        }else{
            it.putExtra("pic",  "http://www.store.example/wap//sharelogo.png");
        }
        it.putExtra("content", SHARE_CONTENT);

        startActivity(it);
        getActivity().overridePendingTransition(R.anim.my_scale_action,
                R.anim.my_alpha_action);
	}
    /**
     * Same as doAppShare but starts from the intercepted URL and sets directpic to "1" for
     * ShareActivity.
     */
    public void doAppImgShare(String fullurl) {
        Login_url = "http://www.store.example/wap/?fromapp=androidpassport.html";

        Intent it = new Intent(getActivity(), ShareActivity.class);

        String goods_url = fullurl;
        String member_id =getMemberID(goods_url);
        goods_url = "http://www.store.example/wap/passport-gensharelink.html?type="+SHARE_TYPE+"&r_member_mobile="+member_id+"&url="+URLEncoder.encode(goods_url);

        if (!goods_url.equals("")) {
            it.putExtra("link", goods_url);
        } else {
            it.putExtra("link", SHARE_LINK);
        }

        it.putExtra("title",  "好物商城");

        if(!SHARE_PIC.equals("")){
            it.putExtra("pic",  SHARE_PIC);
        }else{
            it.putExtra("pic",  "http://www.store.example/wap//sharelogo.png");
        }
        it.putExtra("content", SHARE_CONTENT);

        //直接分享图片
        it.putExtra("directpic", "1");

        startActivity(it);
        getActivity().overridePendingTransition(R.anim.my_scale_action,
                R.anim.my_alpha_action);
    }

    // 从支付表单收集字段，以JSON字符串回传给MYOBJECT.processHTML
    public void getPayPostData(WebView view){
        StringBuilder sb = new StringBuilder();
        sb.append("var payform=document.getElementById('dopay_form');");
        sb.append("var inputs = payform.getElementsByTagName('input');");
        sb.append("var str =[];");
        sb.append("for (var i = 0; i < inputs.length; i++) {");
        sb.append("if ((inputs[i].type=='hidden' && inputs[i].value != '') || (inputs[i].type=='radio' && inputs[i].checked ==true)) {str.push('\"'+inputs[i].name+'\":\"'+inputs[i].value+'\"');}");
        sb.append("}");
        sb.append("if(str){");
        sb.append("str=\"{\"+str.join(',')+\"}\"");
        sb.append("}");
        sb.append("window.MYOBJECT.processHTML(str);");
        view.loadUrl("javascript:" + sb.toString());
    }

    class chromeClient extends WebChromeClient{

    }

    private class WebChromeClientImpl extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                    view.getContext());
            localBuilder.setTitle("提示").setMessage(message)
                    .setPositiveButton("确定",
                            null);
            localBuilder.setCancelable(false);
            localBuilder.setIcon(R.drawable.ic_launcher);
            AlertDialog dialog = localBuilder.create();
            dialog.show();
            result.confirm();// 必须，否则下次无法使用alert提示框
            return true;
        }

        /**
         * Keeps only the first callback while one is pending and opens no picker; the shorter
         * overloads forward here.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (mUploadMessage == null) {
                mUploadMessage = uploadMsg;
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		mainView = inflater.inflate(R.layout.b0_index, null);

        imageView = (ImageView)mainView.findViewById(R.id.imageView);
        uploadImageResult = (TextView) mainView.findViewById(R.id.uploadImageResult);
        progressDialog = new ProgressDialog(getActivity());

        progressBar=(ProgressBar)mainView.findViewById(R.id.progressBar1);

		back = (ImageView) mainView.findViewById(R.id.back_button);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // With page history it loads the trade list page instead of going back one page;
                // without history it closes the host activity.
                if(webView.canGoBack()) {
    				View includetop = mainView.findViewById(R.id.help_web_topview);
    				includetop.setVisibility(View.GONE);
    			    webView.loadUrl("http://www.store.example/wap/trade-list.html?s=1");
                } else {
                    getActivity().finish();
                }
			}
		});
	
		View includetop = mainView.findViewById(R.id.help_web_topview);
		includetop.setVisibility(View.GONE);
				
		title = (TextView) mainView.findViewById(R.id.top_view_text);
		String ecmobileStr = getResources().getString(R.string.ecmobile);
		title.setText(ecmobileStr);
             
        share = (ImageView) mainView.findViewById(R.id.top_view_share);
        share.setVisibility(View.GONE);

        if (  EcmobileManager.getWeixinAppId(getActivity()) == null || EcmobileManager.getWeixinAppKey(getActivity()) == null ) {
            share.setVisibility(View.GONE);
        }

        String url = BeeQuery.serviceTouchUrl_Index();
        initWebView(url);

        // 购物车
        ShoppingCartModel shoppingCartModel = new ShoppingCartModel(getActivity());
        shoppingCartModel.addResponseListener(this);
        shoppingCartModel.homeCartList();

        orderModel = new OrderModel(getActivity());
        orderModel.addResponseListener(this);

        return mainView;
	}
	
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {

        //=========微信支付下单======start======
        if(url.endsWith(ProtocolConst.ORDER_PAY)){
            JSONObject payinfo = jo.optJSONObject("data");
            String appId = payinfo.optString("appid");
            String partnerId = payinfo.optString("partnerid");
            String prepayId = payinfo.optString("prepayid");
            String nonceStr = payinfo.optString("noncestr");
            String timeStamp = payinfo.optString("timestamp");
            String packageValue = payinfo.optString("packagevalue");
            String sign = payinfo.optString("sign");

            Util.PerformWeixinPay(getActivity(),"",appId,partnerId,prepayId,nonceStr,timeStamp,packageValue,sign);
        }
        //=========微信支付下单====end====

        if (url.endsWith(ProtocolConst.CARTLIST)) {
            TabsFragment.setShoppingcartNum();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(int id) {
    }

    @Override
    public void onLoadMore(int id) {

    }
    
    /**
     * Returns the shorter screen side, so portrait and landscape give the same value; 1080x1920
     * gives 1080.
     */
    public int getDisplayMetricsWidth() {
    	int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
    	int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
    	return Math.min(width, height);
    }

    @Override
    public void onRegisterResponse(boolean success) {

    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("Home");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean isActive = false ;
    @Override
    public void onStop() {
        super.onStop();
        // isActive is cleared only when the app process is no longer in the foreground, not on
        // every stop.
        if(!isAppOnForeground()){
            isActive=false;
        }
    }

    /**
     * 程序是否在前台运行
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getActivity().getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public enum PayResult {
        success, fail, cancle, error
    }

    //微信支付结果异步接收处理
    public void onEventMainThread(WXPayEvent event) {
        switch (event.getErrCode()) {
            case 0:
                Toast.makeText(getActivity(), "支付成功！", Toast.LENGTH_SHORT).show();
                webView.loadUrl("http://www.store.example/wap/finish.html?payment_id="+payment_id);
                break;
            case -2:
                Toast.makeText(getActivity(), "您取消了订单支付！", Toast.LENGTH_SHORT).show();
                webView.loadUrl("http://www.store.example/wap/finish.html?payment_id="+payment_id);
                break;
            default:
                Toast.makeText(getActivity(), "支付失败！", Toast.LENGTH_SHORT).show();
                webView.loadUrl("http://www.store.example/wap/finish.html?payment_id="+payment_id);
                break;
        }
    }

    //选择图片,上传图片//SELECT PIC
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two result flows share this method: the photo picker (TO_SELECT_PHOTO), which starts an
        // upload, and the WebView file chooser (FILECHOOSER_RESULTCODE), which answers
        // mUploadMessage.
        if (resultCode == getActivity().RESULT_OK && requestCode == TO_SELECT_PHOTO) {
            picPath = data.getStringExtra("photo_path");
            Log.i(TAG, "最终选择的图片="+picPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at 1/8 width and height for the preview only; a 4000x3000 photo becomes
            // 500x375, while the full file is still uploaded.
            options.inSampleSize = 8;
            Bitmap bm = BitmapFactory.decodeFile(picPath,options);
            imageView.setImageBitmap(bm);

            if(picPath!=null){
                // The upload runs through the handler rather than directly from here.
                handlerupload.sendEmptyMessage(TO_UPLOAD_FILE);
            }

        } else if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
            // Passes null when the chooser was cancelled; without this answer the page's file
            // input stays blocked. Clearing the field lets the next chooser request be stored.
            mUploadMessage.onReceiveValue(resultCode == getActivity().RESULT_OK && data != null ? data.getData() : null);
            mUploadMessage = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * UploadUtil calls this when a transfer ends. The dialog is closed here and the result is
     * posted to the handler so the text and script update run on the handler's thread.
     */
    public void onUploadDone(int responseCode, String message) {
        progressDialog.dismiss();
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        handlerupload.sendMessage(msg);
    }

    /**
     * Created with the Looper of the thread that constructs the fragment; it serializes the upload
     * start, progress updates and the final result onto that thread.
     */
    private Handler handlerupload = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_UPLOAD_FILE:
                    toUploadFile();
                    break;
                case UPLOAD_IN_PROCESS:
                    progressBar.setProgress(msg.arg1);
                    break;
                case UPLOAD_INIT_PROCESS:
                    progressBar.setMax(msg.arg1);
                    break;
                case UPLOAD_FILE_DONE:
                    String result = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时："
                            + UploadUtil.getRequestTime() + "秒";
                    uploadImageResult.setText(result);
                    //把结果传给JS端处理
                    webView.loadUrl("javascript:java2js(" + JSONObject.quote(String.valueOf(msg.obj)) + ","
                            + JSONObject.quote(uploadiptname) + ")");
                    break;
            }
            super.handleMessage(msg);
        }
        ;
    };

    /**
     * Shows progress, registers this fragment for upload callbacks, and sends picPath under the
     * form field fileToUpload to requestURL with a fixed orderId parameter.
     */
    private void toUploadFile() {
        uploadImageResult.setText("正在上传中...");
        progressDialog.setMessage("正在上传文件...");
        progressDialog.show();

        String fileKey = "fileToUpload";
        UploadUtil uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(this); //设置监听器监听上传状态
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", "11111");
        uploadUtil.uploadFile( picPath,fileKey, requestURL,params);
    }

    @Override
    public void onUploadProcess(int uploadSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_IN_PROCESS;
        msg.arg1 = uploadSize;
        handlerupload.sendMessage(msg);
    }

    @Override
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_INIT_PROCESS;
        msg.arg1 = fileSize;
        handlerupload.sendMessage(msg);
    }
}
