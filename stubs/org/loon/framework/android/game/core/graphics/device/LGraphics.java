/*
 * Stand-in for the LGame engine (not served by any registry here): drawing on an android.graphics.Canvas.
 * Anchors are the J2ME bits: HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32 (0 is top-left).
 * Transform 0 draws as is, 2 mirrors left to right.
 */
package org.loon.framework.android.game.core.graphics.device;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.LImage;

public class LGraphics {
	private static final int DEFAULT_COLOR = 0xff000000;
	private final Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int base;
	private final int width;
	private final int height;
	private final Rect clip = new Rect();
	private LFont font = LFont.getDefaultFont();

	public LGraphics(Canvas canvas, int width, int height) {
		this.canvas = canvas;
		this.width = width;
		this.height = height;
		base = canvas.save();
		setClip(0, 0, width, height);
		resetColor();
	}

	public Canvas getCanvas() {
		return canvas;
	}

	/** The left edge of something w wide placed at x by anchor. */
	public static int left(int x, int w, int anchor) {
		return (anchor & 1) != 0 ? x - w / 2 : (anchor & 8) != 0 ? x - w : x;
	}

	private static int top(int y, int h, int anchor) {
		return (anchor & 2) != 0 ? y - h / 2 : (anchor & 32) != 0 ? y - h : y;
	}

	public void drawImage(LImage img, int x, int y) {
		drawImage(img, x, y, 0);
	}

	public void drawImage(LImage img, int x, int y, int anchor) {
		drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor);
	}

	public void drawRegion(LImage img, int sx, int sy, int sw, int sh,
			int transform, int x, int y, int anchor) {
		int l = left(x, sw, anchor);
		int t = top(y, sh, anchor);
		canvas.save();
		if (transform == 2) {
			canvas.scale(-1, 1, l + sw / 2f, t);
		}
		canvas.drawBitmap(img.getBitmap(), new Rect(sx, sy, sx + sw, sy + sh),
				new Rect(l, t, l + sw, t + sh), null);
		canvas.restore();
	}

	public void drawString(String text, int x, int y, int anchor) {
		Paint p = font.getPaint();
		p.setColor(paint.getColor());
		Paint.FontMetricsInt m = p.getFontMetricsInt();
		int l = left(x, font.stringWidth(text), anchor);
		int t = top(y, font.getHeight(), anchor);
		canvas.drawText(text, l, t - m.ascent, p);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void setColor(int rgb) {
		paint.setColor(0xff000000 | rgb);
	}

	public void resetColor() {
		paint.setColor(DEFAULT_COLOR);
	}

	public void setFont(LFont font) {
		this.font = font;
	}

	/** Replaces the clip, as J2ME does, rather than narrowing it. */
	public void setClip(int x, int y, int w, int h) {
		canvas.restoreToCount(base);
		canvas.save();
		clip.set(x, y, x + w, y + h);
		canvas.clipRect(clip);
	}

	/** Starts a frame: the whole clip and the given background. */
	public void clear(int argb) {
		setClip(0, 0, width, height);
		resetColor();
		canvas.drawColor(argb);
	}

	public int getClipX() {
		return clip.left;
	}

	public int getClipY() {
		return clip.top;
	}

	public int getClipWidth() {
		return clip.width();
	}

	public int getClipHeight() {
		return clip.height();
	}
}
