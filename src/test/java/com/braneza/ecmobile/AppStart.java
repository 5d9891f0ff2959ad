/*
 * Waits for the cart badge before printing and drawing, so the output shows the screen after the
 * shop server's cart answer has arrived. print walks the view tree depth first, adding two spaces
 * of indent per level. The picture is as large as the window's decor view.
 */
package com.braneza.ecmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braneza.ecmobile.activity.EcmobileMainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command. Starts the app's launcher activity under Robolectric
 * with the shop server stand-in, prints what the first screen shows and saves it as
 * target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Started before the activity so that the requests sent during setup reach a listening
		// server.
		ShopStandIn.start();
		Activity activity = Robolectric.buildActivity(EcmobileMainActivity.class).setup().get();
		View badge = activity.findViewById(com.shopmobile.ubestway.R.id.tips);
		ShopStandIn.waitFor(() -> badge.getVisibility() == View.VISIBLE);
		View screen = activity.getWindow().getDecorView();
		print(screen, "");
		// Native graphics mode makes this draw real pixels; the target directory must already
		// exist, or the file cannot be opened.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/first-screen.png");
	}

	private static void print(View view, String indent) {
		// Stops at invisible or gone views, so a hidden subtree prints nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Views without an id have View.NO_ID, which is negative, so only views with a resource id
		// get a #name.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String shows = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
				: view instanceof WebView ? " loads " + shadowOf((WebView) view).getLastLoadedUrl() : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + (view.getTag() != null ? " " + view.getTag() : "")
				+ (view.isSelected() ? " [selected]" : "") + shows);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
