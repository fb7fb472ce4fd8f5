/*
 * Holds shared tuning tables and one drawing helper. FishScore is indexed by fish type through
 * Fish.getScore and the score popup, so it needs one entry per fish sheet f0 upward; FishWeight
 * has the same length.
 */
package com.valroto.common;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class Const {

	//道具价钱
	public static final int[] DaojuPrice = { 500, 200, 400, 200, 500 };
	// 船修复最大时间长度
	public static final int MaxBoatRepair = 10;
	// 关卡最大时间
	public static final int MaxTime = 120;
	// 关卡中渔船的承载量最大值
	public static final int[] boatChengzai = { 20, 40, 80 };
	// 鱼分数
	public static final int[] FishScore = { 20, 20, 30, 30, 30, 30, 30, 50, 50,
			70, 90, 100, 120, 150, 200, 250, 300, 400, 500, 600 };
	public static final int[] FishWeight = { 3, 3, 4, 4, 4, 5, 6, 7, 6, 5, 5,
			50, 100, 200, 150, 200, 140, 200, 250, 250 };
	public static String[] daojuTip = { "哇！哇！破烂的物品", "啊！好丑的鞋子",
			"谁乱丢的瓶子!", "该死的水藻!", "该死的破罐子!" };
	/**
	 * Tiles tmbg.png at x 0, from y 0 downward in steps of its own height, until 480; a
	 * 100-pixel-tall image lands at 0, 100, 200, 300 and 400.
	 */
	public static void drawTransparentBg(LGraphics g) {
		LImage img = CTool.getImage("/tmbg.png");
		for (int i = 0; i < 480; i += img.getHeight()) {
			CTool.draw(g, img, 0, i, 0);
		}
	}
}
