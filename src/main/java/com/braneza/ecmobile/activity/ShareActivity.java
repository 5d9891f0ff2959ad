package com.braneza.ecmobile.activity;

import android.content.Intent;
import android.os.Bundle;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

/**
 * Shares a page of the site (extras link, title, pic, content) through the Umeng share service:
 * the text and link with the picture, or the picture alone when directpic is "1"; then closes.
 */
public class ShareActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		UMImage image = new UMImage(this, intent.getStringExtra("pic"));
		image.setTitle(intent.getStringExtra("title"));
		if ("1".equals(intent.getStringExtra("directpic"))) {
			mController.setShareContent(null);
		} else {
			mController.setShareContent(intent.getStringExtra("content") + " " + intent.getStringExtra("link"));
		}
		mController.setShareMedia(image);
		mController.openShare(this, false);
		finish();
	}
}
