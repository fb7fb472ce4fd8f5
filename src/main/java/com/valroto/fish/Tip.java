/*
 * A short-lived floating label that draws one row of a sprite sheet, chosen by value, while
 * drifting up the screen.
 */
package com.valroto.fish;

import com.valroto.common.CTool;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

//漂浮在主游戏界面，如加减时间，加减分，加减金币等
class Tip {
	private int cx = 0, cy = 0;
	private float showTime = 0;
	int cw = 0, ch = 0, value = 0;
	LImage img;

	Tip(LImage img, int value, float x, float y, boolean daoju) {

		this.cw = img.getWidth();
		// Item sheets hold three rows and the others five, so value must stay below that row
		// count.
		if (daoju) {
			this.ch = img.getHeight() / 3;
		}
		else {
			this.ch = img.getHeight() / 5;
		}
		this.value = value;
		this.img = img;
		cx = (int) x;
		cy = (int) y;
		// Lasts 20 draws, rising 5 pixels each, 100 pixels in all.
		showTime = 20;
	}

	public void draw(LGraphics g) {
		if (isVisible()) {
			CTool.draw(g, img, 0, value * ch, cw, ch, 0, cx, cy, 3);
			cy -= 5;
			showTime--;
		}
	}

	public boolean isVisible() {
		if (showTime > 0) {
			return true;
		} else {
			return false;
		}
	}

}
