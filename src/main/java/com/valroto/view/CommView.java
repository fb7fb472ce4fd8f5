/*
 * Builds the shared touch buttons once and draws the common page background. Each button is a
 * TouchObj with a key id from Config.getKeyId. Its draw override runs the base draw and then
 * paints a region of its own image. drawCommbg paints the cover and background, then a section
 * title chosen by tag, then the back button.
 */
package com.valroto.view;

import com.valroto.common.CTool;
import com.valroto.common.Const;
import com.valroto.fish.Config;
import com.valroto.fish.SoundsResources;
import com.valroto.fish.Tag;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/** 公共ui **/
public class CommView {
	/** 音效 **/
	public TouchObj tSound = null;
	/** 背景音乐 **/
	public TouchObj tMusic = null;
	/** 开始游戏 **/
	public TouchObj tStart = null;
	/** 继续游戏 **/
	public TouchObj tJixu = null;
	public TouchObj tShop = null;
	public TouchObj tOption = null;
	public TouchObj tAbout = null;
	public TouchObj tHelp = null;
	public TouchObj tRank = null;
	public TouchObj tExit = null;
	public TouchObj tBuy = null;
	public TouchObj tBack = null;
	public TouchObj tPause = null;
    public TouchObj tClose=null;
	private Cloud[] clouds = new Cloud[3];
	public CommView() {
		// sound.png holds two frames side by side, each imgw wide. The frame at x 0 is drawn when
		// sound is on and the one at x imgw when it is off; tMusic does the same for music.
		tSound = new TouchObj(getKeyId(), "sound.png", 2, 1) {
			public void draw(LGraphics g, int xx, int yy) {
				super.draw(g, xx, yy);
				if (SoundsResources.soundOpen) {
					g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, xx, yy, 0);
				} else {
					g.drawRegion(getImage(), imgw, 0, imgw, imgh, 0, xx, yy, 0);
				}
			}
		};
		tMusic = new TouchObj(getKeyId(), "music.png", 2, 1) {
			public void draw(LGraphics g, int xx, int yy) {
				super.draw(g, xx, yy);
				if (SoundsResources.musicOpen) {
					g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, xx, yy, 0);
				} else {
					g.drawRegion(getImage(), imgw, 0, imgw, imgh, 0, xx, yy, 0);
				}
			}
		};
		// The remaining buttons share one pattern: after the base draw they paint their single
		// imgw by imgh frame at the given position.
		tPause = new TouchObj(getKeyId(), "btnpause.png", 1, 1) {
			public void draw(LGraphics g, int xx, int yy) {
				super.draw(g, xx, yy);
				g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, xx, yy, 0);
			}
		};
		tClose=new TouchObj(getKeyId(),"btnclose.png",1,1){
			@Override
			public void draw(LGraphics g, int xx, int yy) {
				super.draw(g, xx, yy);
				g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, xx, yy, 0);
			}
		};
		tBack = new TouchObj(getKeyId(), "back.png", 1, 1) {
			public void draw(LGraphics g, int xx, int yy) {
				super.draw(g, xx, yy);
				g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, xx, yy, 0);
			}
		};
		tAbout = new TouchObj(getKeyId(), "btnabout.png", 1, 1) {
			public void draw(LGraphics g, int xx, int yy) {
				super.draw(g, xx, yy);
				g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, xx, yy, 0);
			}
		};
		tHelp = new TouchObj(getKeyId(), "btnhelp.png", 1, 1) {
			public void draw(LGraphics g, int xx, int yy) {
				super.draw(g, xx, yy);
				g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, xx, yy, 0);
			}
		};
		tOption = new TouchObj(getKeyId(), "option0.png", 1, 1) {
			public void draw(LGraphics g, int xx, int yy) {
				super.draw(g, xx, yy);
				g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, xx, yy, 0);
			}
		};
		tBuy = new TouchObj(getKeyId(), "btnbuy.png", 1, 1) {
			public void draw(LGraphics g, int xx, int yy) {
				super.draw(g, xx, yy);
				g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, xx, yy, 0);
			}
		};
		tStart = new TouchObj(getKeyId(), "btnstart.png", 1, 1) {
			public void draw(LGraphics g, int xx, int yy) {
				super.draw(g, xx, yy);
				g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, xx, yy, 0);
			}
		};
		tShop = new TouchObj(getKeyId(), "btnshop.png", 1, 1) {
			public void draw(LGraphics g, int xx, int yy) {
				super.draw(g, xx, yy);
				g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, xx, yy, 0);
			}
		};
	}

	private int getKeyId() {
		return Config.getKeyId();
	}

	public void drawCommbg(LGraphics g, Tag.TagID tag) {
		g.drawImage(CTool.getImage("cover.png"), 0, 0, 20);
		g.drawImage(CTool.getImage("commbg.png"), 0, 0, 0);
		// Title strips map as shop 0, help 1, about 2 and option 3; any other tag draws no title.
		switch (tag) {
		case HELP:// 帮助
			drawTitle(g, 1);
			break;
		case ABOUT:// 关于
			drawTitle(g, 2);
			break;
		case SHOP:// 商店
			drawTitle(g, 0);
			break;
		case OPTION:// 设置
			drawTitle(g, 3);
			break;
		default:
			break;
		}
		// The back button is read from Config.commView rather than this instance, so
		// Config.commView must already be set when this runs.
		Config.commView.tBack.draw(g, 710-4, 418);
	}

	/** 画标题 **/
	private void drawTitle(LGraphics g, int index) {
		// title.png stacks four titles of equal height, and index picks one strip. For example,
		// with a 200-pixel-tall image, index 2 starts at y 100 and is 50 tall. The strip is drawn
		// at (400, 25), half of 800 and 50, with anchor 17.
		LImage image = CTool.getImage("/title.png");
		int cw = image.getWidth();
		int ch = image.getHeight() / 4;
		g.drawRegion(image, 0, ch * index, cw, ch, 0, 800/2, 50/2, 17);
	}
	/** 画阴影 **/
	public void drawHidebg(LGraphics g){
		Const.drawTransparentBg(g);
	}
}
