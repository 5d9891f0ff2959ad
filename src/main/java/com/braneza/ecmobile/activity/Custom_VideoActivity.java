/*
 * Plays the media link from the videourl extra in a VideoView with a MediaController attached,
 * starting as soon as the screen is created.
 */
package com.braneza.ecmobile.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.shopmobile.ubestway.R;

/**
 * Plays a video or sound link (extra videourl) with the standard controls.
 */
public class Custom_VideoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);
		VideoView videoView = (VideoView) findViewById(R.id.video_view);
		// Attaching the controller gives the user pause, seek and play controls while the media
		// runs.
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videourl")));
		videoView.start();
	}
}
