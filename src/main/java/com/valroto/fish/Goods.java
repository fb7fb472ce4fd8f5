/*
 * Draws one prop slot centred on the given point (background, the icon prop/d<type>.png and the
 * count owned from GameRms) and moves its touch box to match.
 */
package com.valroto.fish;

import com.valroto.common.CTool;
import com.valroto.view.TouchObj;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

class Goods extends TouchObj {

	private int type = 0;

	public Goods(int _type) {
		super(Config.getKeyId(), "djbg.png");
		this.type = _type;
	}

	public void draw(LGraphics g, int xl, int yl, boolean focus) {
		this.colRect[0]=xl-this.colRect[2]/2;
		this.colRect[1]=yl-this.colRect[3]/2;
		CTool.draw(g, this.getImage(), xl, yl, 3);
		CTool.draw(g, CTool.getImage("prop/d" + type + ".png"),
				xl, yl, 3);
		CTool.DrawNum(g, CTool.getImage("snum.png"), false,
				GameRms.getInstance().getDaoju()[type], xl, yl,
				20);
	}
}
