/*
 * Keeps a fixed-size group of animated crabs in a singleton, drawing them each frame and replacing
 * any that leave the screen. init sets the count and refills the list. paint draws every crab and
 * swaps each one that has gone off screen for a new one entering from the right.
 */
package com.valroto.fish;

import com.valroto.common.CTool;

import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class PangXie {
	public static PangXie instance = new PangXie();
	Vector vXie;
	private int xieIndex = 0;
	private int xieSize = 0;

	public static PangXie getInstance() {
		return instance;
	}

	public void init(int size) {
		xieSize = size;
		if (vXie == null) {
			vXie = new Vector(size);
		}else {
			vXie.removeAllElements();
		}
		for (int i = 0; i < xieSize; i++) {
			vXie.addElement(getXie());
		}
	}

	private Xie getXie() {
		if (xieIndex == 100) {
			xieIndex = 0;
		}
			return new Xie(true);// 右边 但无法出口
	}

	public void paint(LGraphics g) {
		int size = vXie.size();
		for (int i = 0; i < size; i++) {
			Xie xie = ((Xie) vXie.elementAt(i));
			xie.draw(g);
			// Removing shifts later crabs down and the replacement goes to the end, so i-- with
			// the fixed size still visits every crab once, the replacement included.
			if (xie.isOut()) {//排到右边或 出界的
				vXie.removeElement(xie);
				i--;
				vXie.addElement(getXie());
			}
		}
	}

	class Xie {
		int frameIndex;
		int cx = 0;
		int cy = 0;
		int movex = 0;
		int movey = 0;
		private boolean left = false;// 向左移动
		byte orientation = 0;

		Xie(boolean left) {
			this.left = left;
			// New crabs start 30 pixels past the right edge with a random y.
			if (left) {
				cx = Config.getConfig().getWidth() + 30;
				 movex = CTool.getRandomAbs(-3, -2);
			}
			cy = CTool.getRandomAbs(260, 450);
		}

		void draw(LGraphics g) {
			LImage image = CTool.getImage("pangxie.png");
			int cw =image.getWidth() / 2;
			int ch = image.getHeight();
			CTool.draw(g, image, cw*(++frameIndex / 10 % 2), 0, cw, ch, orientation,
					cx, cy, 3);
			// Past the middle of the screen the crab turns right for good; with width 800 it
			// enters at 830, turns at 400 and is out beyond 900.
			if (cx <= Config.getConfig().getWidth() >> 1) {
				left = false;
			}
			// Movement runs in 225-frame cycles: for the first 135 frames the crab takes random
			// steps, and for the last 90 it stands still.
			cx += ((frameIndex / 45) % 5) >= 3 ? 0 : (left ? 
					CTool.getRandomAbs(-2, 0):CTool.getRandomAbs(0, 2));
			cy += ((frameIndex / 45) % 5) < 3 ? CTool.getRandomAbs(-1, 1) :  0 ;
		}

		boolean isOut() {
			return (left && cx < -50) || (!left && cx > Config.getConfig().getWidth() + 100);
		}

	}
}
