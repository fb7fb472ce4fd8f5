/*
 * Runs a pause panel that slides in from the left edge and back out again. pause(true) clears
 * cached images and places the panel one background width off-screen. Each draw call then moves it
 * 15 pixels right until it reaches x 0. pause(false) starts the panel at 0 and slides it left
 * until it is fully off-screen, then hides it and clears images again. touchkey registers the
 * panel's six buttons with the game screen, and eventTouch dispatches a touched key id to sound,
 * music, close, exit, shop or help handling.
 */
package com.valroto.view;

import com.valroto.common.CTool;
import com.valroto.fish.Config;
import com.valroto.fish.GameScreen;
import com.valroto.fish.SoundsResources;
import com.valroto.fish.Tag;

import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class PauseView {
	public TouchObj tHelp = null;
	public TouchObj tExit = null;
	public TouchObj tShop = null;
	/**
	 * Current top-left of the panel; cx changes every frame while the panel slides, and cy stays
	 * 0.
	 */
	private int cx = 0;
	private int cy = 0;
	/**
	 * Slide direction: true moves the panel toward x 0, false moves it back off-screen.
	 */
	private boolean pause = false;
	private float speed = 0;
	private boolean visible = false;

	/**
	 * Running vertical offset of the current button row, rebuilt from zero on each draw.
	 */
	private int jianh=0;
	public PauseView() {
		// Each button is a TouchObj subclass whose draw first stores the hit position through
		// super.draw, then draws the whole image at that spot.
		setVisible(false);
		// 商城
		tShop = new TouchObj(getKeyIdIndex(), "pshop.png", 1, 1) {
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, cx, cy, 0);
			}
		};
		// 帮助
		tHelp = new TouchObj(getKeyIdIndex(), "phelp.png", 1, 1) {
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, cx, cy, 0);
			}
		};
		// 退出
		tExit = new TouchObj(getKeyIdIndex(), "pexit.png", 1, 1) {
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, cx, cy, 0);
			}
		};

	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getKeyIdIndex() {
		return Config.getKeyId();
	}

	/**
	 * Both directions reset speed and cy and make the panel visible, so a closing panel is still
	 * drawn while it slides out.
	 */
	public void pause(boolean ispause) {
		if(ispause)
			CTool.ClearImg();
		pause = ispause;
		speed = 15f;
		cy = 0;
		setVisible(true);
		if (pause) {
			// Opening starts one background width to the left, so the panel begins fully hidden.
			cx = -CTool.getImage("pausebg.png").getWidth();
		} else {
			cx = 0;
		}
	}

	public void draw(LGraphics g) {
		if (!this.isVisible())
			return;
		jianh=0;
		Config.commView.drawHidebg(g);
		g.drawImage(CTool.getImage("pausebg.png"), cx, cy);
		Config.commView.tClose.draw(g, cx + CTool.getImage("pausebg.png").getWidth()-70,
				cy + 5);// 关闭

		// 音效 音乐
		jianh=50;
		Config.commView.tSound.draw(g, cx + 25, cy+ jianh);
		Config.commView.tMusic.draw(g, cx + 95, cy+ jianh);
		
		//帮助 商店 退出
		jianh+=70;
		tHelp.draw(g, cx + 27, cy+ jianh);

		jianh+=90;
		tShop.draw(g, cx + 27, cy+ jianh);

		jianh+=90;
		tExit.draw(g, cx + 27, cy+ jianh);

		if (pause) {
			// Opening moves 15 per frame; the clamp catches widths that are not multiples of 15,
			// for example a width of 310 ends at -10, then 5, which is reset to 0.
			if (cx != 0) {
				cx += speed;
				if (cx > 0) {
					cx = 0;
				}
			}
		} else {
			if (cx > -CTool.getImage("pausebg.png").getWidth()) {
				cx -= speed;
				// Once fully off-screen the panel is hidden, so later draw calls return at the
				// top.
				if (cx <= -CTool.getImage("pausebg.png").getWidth()) {
					cx = -CTool.getImage("pausebg.png").getWidth();
					this.setVisible(false);
					CTool.ClearImg();
				}
			}
		}
	}

	public void touchkey(GameScreen game) {
		game.addKey(Config.commView.tClose);
		game.addKey(Config.commView.tSound);
		game.addKey(Config.commView.tMusic);
		game.addKey(tExit);
		game.addKey(tHelp);
		game.addKey(tShop);
	}

	public void eventTouch(int key, final GameScreen screen) {
		// The sound toggle is a separate if, so the else-if chain below starts at the music key.
		if (key == Config.commView.tSound.keyId) {
			SoundsResources.soundOpen = !SoundsResources.soundOpen;
		}
		if (key == Config.commView.tMusic.keyId) {
			SoundsResources.musicOpen = !SoundsResources.musicOpen;
			if (SoundsResources.musicOpen) {
				SoundsResources.playMusic("bg.ogg", true);
			} else {
				SoundsResources.getMusic("bg.ogg").pause();
			}
		} else if (key == Config.commView.tClose.keyId) {
			this.pause(false);
		} else if (key == tExit.keyId) {
			// Exit only takes effect after the user confirms the dialog; cancelling leaves the
			// game paused.
			LSystem.getSystemHandler().getLGameActivity().showAndroidConfim(new LInput.ClickListener() {

				public void clicked() {// 确定
					screen.guide.inGame = false;
					screen.guide.setPanelTag(Tag.TagID.MAINMENU);
					screen.runIndexScreen(0);
					screen.guide.setPanelTag(Tag.TagID.MAINMENU);

				}

				public void cancled() {// 取消

				}

			}, "提示", "返回主菜单？");
		}
		else if (key == tShop.keyId)
		{
			// Shop and help set inGame to true, while a confirmed exit sets it to false.
			screen.guide.inGame = true;
			screen.guide.setPanelTag(Tag.TagID.SHOP);
			screen.runIndexScreen(0);
		}
		else if(key==tHelp.keyId)
		{
			screen.guide.inGame = true;
			screen.guide.setPanelTag(Tag.TagID.HELP);
			screen.runIndexScreen(0);
		}
	}
}
