/*
 * Keeps one touchable image button: colRect holds its hit rectangle as x, y, width, height, draw
 * records the position, and getImage fills in the size of one frame.
 */
package com.valroto.view;

import com.valroto.common.CTool;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class TouchObj {
	public int[] colRect = new int[4];
	public int imgw = 0;
	public int imgh = 0;
	public int keyId = 0;
	public boolean pressed = false;
	private String name = "";
	/**
	 * Number of columns the image is split into; the image width is divided by it.
	 */
	private int cow = 1;
	/**
	 * Number of rows the image is split into; the image height is divided by it.
	 */
	private int col = 1;

	public TouchObj(int keyid, String name, int cow, int col) {
		this.keyId = keyid;
		this.cow = cow;
		this.col = col;
		this.name = name;
		// Measuring here means colRect already has its width and height before the first draw.
		this.getImage();
	}

	public TouchObj(int keyid, String name) {
		this(keyid, name, 1, 1);
	}

	public void draw(LGraphics g, int cx, int cy) {
		colRect[0] = cx;
		colRect[1] = cy;
	}

	public int[] getColRect() {
		return colRect;
	}

	public void setColRect(int[] colRect) {
		this.colRect = colRect;
	}

	public LImage getImage() {
		// imgw of 0 marks the size as not yet measured; a 200x80 image with cow 2 and col 1 gives
		// imgw 100 and imgh 80.
		if (imgw == 0) {
			LImage img = CTool.getImage(name);
			imgw = img.getWidth() / cow;
			imgh = img.getHeight() / col;
			colRect[2] = imgw;
			colRect[3] = imgh;
		}
		return CTool.getImage(name);
	}

}
