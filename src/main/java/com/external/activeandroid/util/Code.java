/*
 * Draws a four-character captcha and keeps its text on one shared instance, so the screen that
 * shows the picture and the check that reads getCode() see the same code. Each getBitmap call
 * makes a new code, so getCode() returns the text of the latest picture, and null before the
 * first.
 */
package com.external.activeandroid.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Makes the sign-up screen's captcha: a picture of a new random code.
 */
public class Code {
	private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
	private static final int WIDTH = 100, HEIGHT = 40, LENGTH = 4;
	private static Code instance;
	private Random random = new Random();
	private String code;

	public static Code getInstance() {
		if (instance == null) {
			instance = new Code();
		}
		return instance;
	}

	/**
	 * Draws a new code with a few noise lines; getCode() then gives its text.
	 */
	public Bitmap getBitmap() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < LENGTH; i++) {
			text.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		code = text.toString();
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(238, 238, 238));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(26);
		for (int i = 0; i < LENGTH; i++) {
			// Each colour component stays below 150, so every letter is darker than the light grey
			// background.
			paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			// Letters sit 22 pixels apart at x 10, 32, 54 and 76, with the baseline raised 0 to 5
			// pixels from 30.
			canvas.drawText(code.substring(i, i + 1), 10 + i * 22, 30 - random.nextInt(6), paint);
		}
		for (int i = 0; i < 3; i++) {
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH),
					random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

	public String getCode() {
		return code;
	}
}
