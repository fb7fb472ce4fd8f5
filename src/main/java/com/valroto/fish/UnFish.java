/*
 * Models a bonus item that starts at y 510 at a random x, can be caught, and plays a clear
 * animation when it is. update moves it through three states: Comm while moving, Stop once y
 * passes below 170, and Clear once caught. It marks the item unavailable when done or off screen.
 * draw and getColRect read the same state, and type picks the image and score.
 */
package com.valroto.fish;

import com.valroto.common.CTool;
import com.valroto.common.Const;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class UnFish extends AbsObj {
	public final static int UNFISH_DING = 1;
	public final static int UNFISH_TIME = 2;
	public final static int UNFISH_GOLD = 3;

	public static final byte US_Comm = 0;// 初始化得到
	public static final byte US_Clear = 1;// 正常清除（-tag)
	public static final byte US_Stop = 2;// 没有被捕捉被系统清除

	public final static int[] ClearFrames = { 0, 1, 2, 3, 0, 1, 2, 3 };
	private byte state = US_Comm;
	private byte type = 0;

	public UnFish(byte t) {
		type = t;

		colRect = new int[4];
		image = getImage();
		icw = image.getWidth();
		ich = image.getHeight();

		colRect[2] = icw;
		colRect[3] = ich;

		speedx = CTool.getRandomAbs(-2, 2);
		speedy = CTool.getRandomAbs(-3, -5);
		drawy = 510;
		drawx = CTool.getRandomAbs(50, 750);
	}

	public int getState() {
		return state;
	}

	/**
	 * Resetting frameIndex matters: Clear indexes ClearFrames by it and Stop counts it up to its
	 * timeout.
	 */
	public void setState(byte fs) {
		state = fs;
		frameIndex = 0;
	}

	public void setType(byte state) {
		type = state;
	}

	public int getType() {
		return type;
	}

	public void draw(LGraphics g) {
		if (isAvailable()) {
			draw(g, getDrawx(), getDrawy());
		}
	}

	public void draw(LGraphics g, int cx, int cy) {
		CTool.draw(g, getImage(), 0, 0, icw, ich, 0, cx, cy, 3);
		if (state == US_Clear) {
			LImage img = CTool.getImage("/fish/clear.png");
			int cw = img.getWidth() / 4;
			int ch = img.getHeight();
			// clear.png has four columns; ClearFrames maps frames 0-7 onto columns 0-3 twice,
			// while the score number rises 2 pixels per frame.
			CTool.draw(g, img, cw * ClearFrames[frameIndex], 0, cw, ch, 0, cx,
					cy, 3);

			CTool.DrawNum(g, CTool.getImage("/snum.png"), false,
					Const.FishScore[type], cx, cy - frameIndex * 2, 33);
		}

	}

	public void update(long diffTime) 
	{
		if (isAvailable()) {
			if (state == US_Comm) 
			{
				drawx += speedx;
				drawy += speedy;
				if (drawy < 170) {
					setState(US_Stop);
				}
			} else if (state == US_Clear) {
				// Index 7 is the last entry, so the item is dropped on its eighth update in Clear.
				if (frameIndex >= ClearFrames.length - 1) {
					setAvailable(false);
				} else {
					frameIndex++;
				}
			} 
			else
			{
				drawx += speedx;
				frameIndex++;
				// Stop lasts 31 updates, moving only sideways, before the item is removed.
				if(frameIndex > 30)
				{
					setAvailable(false);
				}
			}
			if (isOut()) {
				setAvailable(false);
			}
		}
	}

	public int[] getColRect() {
		if (state == US_Comm || state == US_Stop) {
			colRect[0] = getDrawx() - colRect[2] / 2;
			colRect[1] = getDrawy() - colRect[3] / 2;
			return colRect;
		} else {
			// No rectangle during Clear, so a caught item can't be hit again.
			return null;
		}
	}

	boolean isOut() {
		if ((drawx < -50) || (drawx > 850)) {
			return true;
		}
		return false;
	}

	public LImage getImage() {
		return CTool.getImage("daoju/p" + type + ".png");
	}

}
