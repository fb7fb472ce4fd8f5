/*
 * A bomb that drops to y 380 and then plays an explosion strip across the screen. draw also
 * advances it: each call moves it 30 pixels down until it lands, then steps the explosion frame
 * until isOver.
 */
package com.valroto.fish;

import com.valroto.common.CTool;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 下落并爆炸的炸弹
 * 
 */
class Bomb {

    /**
     * 鱼雷炸弹的坐标
     */
    private int cx = 0;
    private int cy = 0;
    private int frameIndex = 0;
    /**
     * 炸弹正在下落
     */
    private boolean down = true;
    public Bomb(int scx, int scy) {
	cx=scx;
	cy=scy;
	down=true;
    }

    /**
     * 爆炸是否完毕
     * 
     * @return
     */
    public boolean isOver() {
	return frameIndex > 10;
    }

    public void draw(LGraphics g) {
	if (!isOver()) {
	    if (!down) {
		LImage image = CTool.getImage("fish/zhadan.png");
		int cw = image.getWidth() / 5;
		int ch = image.getHeight();
		// The strip starts at x 0 and steps by 100, so nine copies span 0 to 800, and each of the
		// five sheet frames shows for two calls.
		int cx = 0;
		for (int i = 0; i < 9; i++) {
		    CTool.draw(g, image, frameIndex / 2 % 5 * cw, 0, cw, ch, 0, cx,
			    cy, 3);
		    cx += 100;
		}
		frameIndex++;
	    } else {
		cy += 30;
		if (cy > 380) {
		    cy = 380;
		    down = false;
		    frameIndex = 0;
		}
		CTool.draw(g, CTool.getImage("prop/sd2.png"), this.cx, cy, 3);
	    }
	}
    }
}
