/*
 * Draws captcha images. createBitmap picks four characters from CHARS and stores them in the
 * static code field. It then paints each one on a 120x48 bitmap with a random colour, skew and
 * offset, and adds four random lines. getCode and getRealCode both read that same static field, so
 * they return the text of the latest bitmap, or null before the first one.
 */
package com.lorsarel.util;

import java.util.Random;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 图形验证码：createBitmap 画出新的 4 位验证码，getCode / getRealCode 取回它的文字。
 */
public class Code {

	private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKMNPQRSTUVWXYZ";
	private static final int WIDTH = 120, HEIGHT = 48, LENGTH = 4, LINES = 4;
	private static Code instance;
	/**
	 * Static, so it is shared by every caller and replaced on each createBitmap call.
	 */
	private static String code;
	private Random random = new Random();

	public static synchronized Code getInstance() {
		if (instance == null) {
			instance = new Code();
		}
		return instance;
	}

	public static String getRealCode() {
		return code;
	}

	public String getCode() {
		return code;
	}

	public Bitmap createBitmap() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < LENGTH; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		code = sb.toString();
		Bitmap bp = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bp);
		c.drawColor(Color.rgb(0xee, 0xee, 0xee));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(HEIGHT * 2 / 3);
		paint.setFakeBoldText(true);
		for (int i = 0; i < LENGTH; i++) {
			paint.setColor(randomColor());
			// nextInt(10)/20f - 0.25f gives skews from -0.25 to 0.2 in steps of 0.05.
			paint.setTextSkewX(random.nextInt(10) / 20f - 0.25f);
			// x is 10 + i*25 (100 px split into 4 slots) plus 0–5 px of jitter. y is 36 minus 0–5,
			// so the 32 px glyphs sit in the lower part of the 48 px height.
			c.drawText(String.valueOf(code.charAt(i)), 10 + i * (WIDTH - 20) / LENGTH + random.nextInt(6),
					HEIGHT * 3 / 4 - random.nextInt(6), paint);
		}
		paint.setStrokeWidth(2);
		for (int i = 0; i < LINES; i++) {
			paint.setColor(randomColor());
			c.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
		}
		return bp;
	}

	private int randomColor() {
		// Capping each channel below 160 keeps the colours darker than the light grey 0xee
		// background.
		return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
	}
}
