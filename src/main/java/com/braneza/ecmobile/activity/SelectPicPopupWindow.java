/*
 * Shows two buttons: one starts the system gallery picker and the other cancels. When the picker
 * returns, onActivityResult copies the chosen image into the cache directory, so the caller gets a
 * plain file path instead of a content URI.
 */
package com.braneza.ecmobile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.shopmobile.ubestway.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a picture from the gallery; returns RESULT_OK with the path of a copy of it
 * in "photo_path", or RESULT_CANCELED.
 */
public class SelectPicPopupWindow extends BaseActivity implements View.OnClickListener {
	/**
	 * This is the request code for the gallery pick. Only this one request is ever started, so
	 * onActivityResult does not check it.
	 */
	private static final int SELECT_PIC = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic);
		findViewById(R.id.select_picture).setOnClickListener(this);
		findViewById(R.id.select_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.select_picture) {
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PIC);
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is set to cancelled first, so every early exit (a cancelled pick, missing
		// data or a read error) finishes as cancelled.
		setResult(RESULT_CANCELED);
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			Uri uri = data.getData();
			// The copy is named after the URI's last path segment, so picking the same image twice
			// overwrites the earlier copy.
			File copy = new File(getCacheDir(), uri.getLastPathSegment());
			try {
				InputStream in = getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(copy);
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				in.close();
				out.close();
				setResult(RESULT_OK, new Intent().putExtra("photo_path", copy.getPath()));
			} catch (IOException e) {
				// unreadable: the result stays RESULT_CANCELED
			}
		}
		finish();
	}
}
