/* Stand-in for the LGame engine (not served by any registry here): a colour. */
package org.loon.framework.android.game.core.graphics;

public class LColor {
	public static final LColor white = new LColor(0xffffffff);
	private final int argb;

	public LColor(int argb) {
		this.argb = argb;
	}

	public int getARGB() {
		return argb;
	}
}
