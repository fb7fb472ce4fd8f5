package com.valroto.common;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * An animation over a sheet of equal cells, columns across and rows down. It plays the given frames,
 * or every cell in order when frames is null, moving on every delay draws and wrapping around.
 */
public class SimpleSprite {
	private String imageName;
	private int columns = 1;
	private int rows = 1;
	private int[] frames;
	private int delay = 1;
	private int frameIndex = 0;
	private int count = 0;

	public void initSprite(String imageName, int columns, int rows, int[] frames,
			int delay) {
		this.imageName = imageName;
		this.columns = columns;
		this.rows = rows;
		this.frames = frames;
		this.delay = delay;
		frameIndex = 0;
		count = 0;
	}

	public void draw(LGraphics g, int x, int y, int anchor) {
		LImage img = CTool.getImage(imageName);
		int cw = img.getWidth() / columns;
		int ch = img.getHeight() / rows;
		int cell = frames == null ? frameIndex : frames[frameIndex];
		g.drawRegion(img, cell % columns * cw, cell / columns * ch, cw, ch, 0, x,
				y, anchor);
		if (++count >= delay) {
			count = 0;
			frameIndex = (frameIndex + 1) % (frames == null ? columns * rows : frames.length);
		}
	}
}
