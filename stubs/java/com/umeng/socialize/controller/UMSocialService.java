// Stand-in for Umeng's share service: openShare hands the text and the picture set on it to
// Android's share sheet (an ACTION_SEND chooser) instead of Umeng's platform panel.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {
	private String shareContent;
	private UMImage shareImage;

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMediaObject media) {
		if (media instanceof BaseShareContent) {
			shareContent = ((BaseShareContent) media).getShareContent();
			shareImage = ((BaseShareContent) media).getShareImage();
		} else {
			shareImage = (UMImage) media;
		}
	}

	public void openShare(Activity activity, boolean forceLogin) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType(shareImage == null ? "text/plain" : "image/*");
		if (shareContent != null) {
			send.putExtra(Intent.EXTRA_TEXT, shareContent);
		}
		if (shareImage != null) {
			send.putExtra(Intent.EXTRA_STREAM, Uri.parse(shareImage.getImageUrl()));
		}
		activity.startActivity(Intent.createChooser(send, null));
	}
}
