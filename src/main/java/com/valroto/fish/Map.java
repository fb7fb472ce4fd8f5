/*
 * Draws the game's scenery: a background and two scrolling wave layers chosen by gate, rising
 * bubbles, an animated object and a girl figure, and grass and coral sprites. draw advances the
 * wave offset that drawWave1 also reads, so both wave layers move from the same value. zhuanyu
 * starts a short animation that draw plays out.
 */
package com.valroto.fish;

import com.valroto.common.CTool;
import com.valroto.common.SimpleSprite;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class Map {
	public static final int WaveUpY = 200;
	public static final int mapH = 480;
	public static final int mapW = 800;
	public static final int VmapW = Config.getConfig().getWidth();
	public static final int VmapH = Config.getConfig().getHeight();

	public static int cameraX = 0;
	public static int cameraY = 0;
	private int x = 0; // 映射成像的偏移量
	private int y = 0;
	private int s_width = Config.getConfig().getWidth();
	int leftThreshold = VmapW / 2;
	int rightThreshold = VmapW / 2;
	int upThreshold = 240;
	int downThreshold = 240;
	Qipao qipao = new Qipao();
	private String imgBgFile = "";
	private String imgWave0File = "";
	private String imgWave1File = "";
	private SimpleSprite caoSprite0 = null;
	private SimpleSprite caoSprite1 = null;
	private int mapFrameIndex = 0;
	private int waveMoveX = 0;
	private int girlIndex = 0;
	private int yutongIndex = 0;

	public Map(Fisher lRole) {
		caoSprite0 = new SimpleSprite();
		 caoSprite0.initSprite("/cao.png", 2, 1, null, 10);
		 caoSprite1 = new SimpleSprite();
		 caoSprite1.initSprite("/shanhu.png", 2, 1, null, 10);
		init(0);
		qipao.init(15);// 底层冒出的气泡
	}

	public void init(int gate) {
		// Only the gate's parity matters: even gates use the map0 images and odd gates the map1
		// images.
		int tmp = gate % 2;
		imgBgFile = "/map" + tmp + "/gamebg.png";
		imgWave0File = "/map" + tmp + "/wave0.png";
		imgWave1File = "/map" + tmp + "/wave1.png";
	}

	public void draw(LGraphics g) {
		// The offset runs 0 to 799, and two copies placed 799 apart cover the width; e.g. at 300
		// they sit at -499 and 300.
		waveMoveX = (waveMoveX + 1) % mapW;
		if (++mapFrameIndex > 1000)
			mapFrameIndex = 0;
		CTool.draw(g, CTool.getImage(imgBgFile), 0, 0, 20);
		int cx = waveMoveX;
		CTool.draw(g, CTool.getImage(imgWave1File), cx + 1 - mapW, 158, 20);
		CTool.draw(g, CTool.getImage(imgWave1File), cx, 158, 20);
		qipao.paint(g);
		LImage img = CTool.getImage("chuangwu.png");
		int cw2 = img.getWidth() / 2;
		int ch2 = img.getHeight();
		// The image holds two frames side by side. After zhuanyu sets the counter to 30, the frame
		// alternates every 3 draws as the counter falls, then rests on the first frame at 0.
		CTool.draw(g, img, ((yutongIndex / 3) % 2) * cw2, 0, cw2, ch2, 0,
				mapW, 20, 24);
		if (yutongIndex > 0) {
			yutongIndex--;
		}
		CTool.draw(g, CTool.getImage("cover/girl" + (girlIndex / 3) % 2
				+ ".png"), 100, 45, 0);
		if (girlIndex < 1000) {
			girlIndex++;
		} else {
			girlIndex = 0;
		}

	}

	public void zhuanyu() {
		yutongIndex = 30;
	}

	public void drawWave1(LGraphics g) {
		int cx = waveMoveX;
		// The front wave scrolls the other way, at 800 minus the offset and 1 minus it.
		CTool.draw(g, CTool.getImage(imgWave0File), mapW - cx, 155, 20);
		CTool.draw(g, CTool.getImage(imgWave0File), 1 - cx, 155,
				20);
		caoSprite0.draw(g, 700, 480, 33);
		caoSprite1.draw(g, 150, 480, 33);
	}
}
