/* Stand-in for the LGame engine (not served by any registry here): a font of one size. */
package org.loon.framework.android.game.core.graphics;

import android.graphics.Paint;

public class LFont {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private LFont(int size) {
		paint.setTextSize(size);
	}

	public static LFont getFont(int size) {
		return new LFont(size);
	}

	public static LFont getDefaultFont() {
		return new LFont(20);
	}

	public Paint getPaint() {
		return paint;
	}

	public int getHeight() {
		Paint.FontMetricsInt m = paint.getFontMetricsInt();
		return m.descent - m.ascent;
	}

	public int stringWidth(String text) {
		return (int) Math.ceil(paint.measureText(text));
	}
}
