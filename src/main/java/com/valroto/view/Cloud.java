/*
 * A cloud sprite that drifts back and forth across the 800-pixel-wide screen. Its id picks the
 * image, the row (50 + 30*id) and the speed (1 + 0.5*id); cloud 2 starts moving left.
 */
package com.valroto.view;

import com.valroto.common.CTool;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/** 云 **/
class Cloud {
	private float cx = 0;
	int cy = 0;
	int id = 0;
	/** 是否向左 **/
	boolean left = false;
	private float movespeed = 1f;
	private LImage image;

	public Cloud(int id) {
		this.id = id;
		image = CTool.getImage("/cloud" + id + ".png");
		cx =LSystem.getRandom(0,800);
		cy = id * 30+50;
		movespeed = (float) (1 + id * 0.5);
		left = id == 2;
	}

	public void draw(LGraphics g) {
		g.drawImage(image, (int) cx, cy);
		if (left) {
			cx -= movespeed;
			// The cloud turns only once its image is fully off-screen on either side.
			if (cx < -image.getWidth()) {
				left = false;
			}
		} else {
			cx += movespeed;
			if (cx > 800) {
				left = true;
			}
		}
	}
}
