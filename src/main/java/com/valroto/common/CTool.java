package com.valroto.common;

import android.graphics.Canvas;

import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * Static helpers: the image cache, anchored drawing, digits, collisions, random numbers and split.
 */
public class CTool {
	private static HashMap<String, LImage> images = new HashMap<String, LImage>();
	private static Random random = new Random();

	/**
	 * Loads each asset once; "/fish/f0.png" and "fish/f0.png" are the same key. A disposed image is
	 * loaded again.
	 */
	public static LImage getImage(String name) {
		String key = name.startsWith("/") ? name.substring(1) : name;
		LImage img = images.get(key);
		if (img == null || img.isClose()) {
			img = LImage.createImage(key);
			images.put(key, img);
		}
		return img;
	}

	public static void ClearImg() {
		images.clear();
	}

	public static void draw(LGraphics g, String name, int x, int y, int anchor) {
		g.drawImage(getImage(name), x, y, anchor);
	}

	public static void draw(LGraphics g, LImage img, int x, int y, int anchor) {
		g.drawImage(img, x, y, anchor);
	}

	/** Turned by rotation degrees about the anchor point. */
	public static void draw(LGraphics g, LImage img, int x, int y, int rotation,
			int anchor) {
		Canvas canvas = g.getCanvas();
		canvas.save();
		canvas.rotate(rotation, x, y);
		g.drawImage(img, x, y, anchor);
		canvas.restore();
	}

	public static void draw(LGraphics g, LImage img, int sx, int sy, int sw,
			int sh, int transform, int x, int y, int anchor) {
		g.drawRegion(img, sx, sy, sw, sh, transform, x, y, anchor);
	}

	/**
	 * Writes number with the ten digit cells 0..9 that stand left to right in img, the whole number
	 * placed by anchor.
	 */
	public static void DrawNum(LGraphics g, LImage img, boolean sign, int number,
			int x, int y, int anchor) {
		String s = String.valueOf(number);
		int cw = img.getWidth() / 10;
		int ch = img.getHeight();
		int w = cw * s.length();
		int cx = LGraphics.left(x, w, anchor);
		for (int i = 0; i < s.length(); i++) {
			int d = s.charAt(i) - '0';
			if (d >= 0 && d <= 9) {
				g.drawRegion(img, d * cw, 0, cw, ch, 0, cx, y, anchor & 0x32);
			}
			cx += cw;
		}
	}

	/** Rectangles {x, y, w, h} overlap; a null one never collides. */
	public static boolean collision(int[] a, int[] b) {
		if (a == null || b == null) {
			return false;
		}
		return a[0] < b[0] + b[2] && b[0] < a[0] + a[2] && a[1] < b[1] + b[3]
				&& b[1] < a[1] + a[3];
	}

	/** The point is inside the rectangle; a null one never collides. */
	public static boolean collision(int[] r, int x, int y) {
		if (r == null) {
			return false;
		}
		return x >= r[0] && x < r[0] + r[2] && y >= r[1] && y < r[1] + r[3];
	}

	/** A random int from a to b, both ends included, whichever is larger. */
	public static int getRandomAbs(int a, int b) {
		return Math.min(a, b) + random.nextInt(Math.abs(a - b) + 1);
	}

	public static float getRandomFloatAbs(float a, float b) {
		return Math.min(a, b) + random.nextFloat() * Math.abs(a - b);
	}

	/** Splits at each plain occurrence of delimiter. */
	public static String[] split(String text, String delimiter) {
		Vector<String> parts = new Vector<String>();
		int begin = 0;
		int end;
		while ((end = text.indexOf(delimiter, begin)) >= 0) {
			parts.addElement(text.substring(begin, end));
			begin = end + delimiter.length();
		}
		parts.addElement(text.substring(begin));
		return parts.toArray(new String[parts.size()]);
	}
}
