// Stand-in for Umeng's share SDK: a picture to share, by its address.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
	private String imageUrl;
	private String title;

	public UMImage(Context context, String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
