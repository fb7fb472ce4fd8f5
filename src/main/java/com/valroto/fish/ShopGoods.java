/*
 * Represents one shop item whose type picks its icon prop/sd<type>.png and its entry in the name
 * and info tables, so type must be 0 to 4. draw places the item and its touch rectangle. The other
 * draw methods render rows of shared name, description and number sprite sheets, chosen by the
 * caller's index, with counts read from the saved inventory in GameRms.
 */
package com.valroto.fish;

import com.valroto.common.CTool;
import com.valroto.view.TouchObj;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

class ShopGoods extends TouchObj {
	public static final String GOODSName[] = { "船体升级:", "金丝鱼竿:", "炸弹:", "大渔网:",
			"沙漏:"
	};
	public static final String GOODSInfo[] = { "打造高一级渔船,可以负重更多鱼",// 船
			"一定机率钓起大鱼,甚至美人鱼",// 鱼竿
			"威力很大,碰到它非死即伤",// 炸弹
			"我就是大，能同时捕捉更多的鱼",// 渔网
			"增加一定的游戏时间"// 沙漏
	};
	private int type = 0;

	public ShopGoods(final int type) {
		super(Config.getKeyId(), "prop/sd" + type + ".png");

		this.type = type;
	}

	public void draw(LGraphics g, int cx, int cy, boolean focus) {
		// Centres the touch rectangle on (cx, cy) using its stored width and height, so hit tests
		// follow wherever the item was last drawn.
		colRect[0] = cx - colRect[2] / 2;
		colRect[1] = cy - colRect[3] / 2;
		if (focus) {
			CTool.draw(g, CTool.getImage("prop/fouce.png"), cx, cy, 3);
		}
		CTool.draw(g, getImage(), cx, cy, 3);

	}

	public void drawName(LGraphics g, int index, int cx, int cy) {
		LImage img = CTool.getImage("gname.png");
		int cw = img.getWidth();
		int ch = img.getHeight() / 5;
		CTool.draw(g, img, 0, index * ch, cw, ch, 0, cx, cy, 20);
	}

	public void drawCount(LGraphics g, int index, int cx, int cy) {
		CTool.DrawNum(g, CTool.getImage("pricenum.png"), false,
				GameRms.getInstance().getDaoju()[index], cx, cy, 20);

	}

	public void drawIntroduce(LGraphics g, int index, int cx, int cy) {
		LImage img = CTool.getImage("gintroduce.png");
		int cw = img.getWidth();
		int ch = img.getHeight() / 5;
		CTool.draw(g, img, 0, index * ch, cw, ch, 0, cx, cy, 20);
	}

	public String getString() {
		return GOODSName[type] + GameRms.getInstance().getDaoju()[type]
				+ "\n" + GOODSInfo[type];
	}
}
