/*
 * Drives the menu side of the fishing game: a loading screen, the main menu, help, shop, options
 * and level selection. Each of these is a panel tag that alter, draw and the touch handlers switch
 * on. Every tick, alter rebuilds the touch keys for the current tag. While loading, it also steps
 * a counter that loads sounds, creates the GameScreen, then starts music and opens the main menu.
 * initTag prepares per-panel state, and eventDownPointKey routes each press to a panel handler
 * that changes the tag or hands control to the game screen.
 */
package com.valroto.fish;

import com.valroto.common.BaseCanvas;
import com.valroto.common.CTool;
import com.valroto.common.SimpleSprite;
import com.valroto.common.StringLayout;
import com.valroto.view.CommView;
import com.valroto.view.TouchObj;

import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

/**
 * 菜单用户交互类
 */
public class GuideScreen extends BaseCanvas implements IData, Tag {
	/**
	 * Created at load step 50; the shop purchase and the level start both call into it.
	 */
	public GameScreen gScreen;
	CommView commView = Config.commView;
	SimpleSprite sunSprite = null;
	SimpleSprite paiXieSprite = null;
	ShopGoods[] shopGoods = null;
	StringLayout goodInfo = null;
	/**
	 * Index 0 to 4 of the selected good; it picks the highlighted slot and the name, count and
	 * description drawn below it.
	 */
	private int shopGoodsIndex = 0;
	private SimpleSprite paixie = new SimpleSprite();
	private TouchObj title = null;
	/**
	 * Direction flag and offset for the menu crab, which walks from offset 0 to 601 and back and
	 * is drawn at x 300 plus the offset.
	 */
	private boolean paixingmove = false;
	private int paixingcx = 0;
	/**
	 * Advanced by 2 per loading tick, so initLoad only sees even values and its steps at 30, 50
	 * and 100 fire on ticks 15, 25 and 50.
	 */
	private int loadIndex = 0;
	int rotation = 0;
	/**
	 * 0 or 1, the choice on the options panel; it is read from GameRms when that panel opens and
	 * saved on Back.
	 */
	private int doPlayWay = 0;
	private float titleScale = 0.1f;
	private int titleIndex = 0;
	private int gateIndex = -1;
	/**
	 * True when help or the shop was opened from the game, so Back goes to screen 1 instead of the
	 * main menu; the main menu clears it.
	 */
	public boolean inGame = false;
	public GameRms gRms = GameRms.getInstance();

	public GuideScreen() {
		paixie.initSprite("/pangxie.png", 2, 1, null, 15);
		this.setShowKeyRect(false);
		title = new TouchObj(Config.getKeyId(), "cover/title.png");
		// Starting in LOADING makes alter run the load steps before any menu is shown.
		setPanelTag(TagID.LOADING);
	}

	@Override
	public void onLoad() {
		setBackground(LColor.white);
	}

	@Override
	public void alter(LTimerContext context) {
		// Keys are rebuilt every tick so the touchable areas always match the current panel.
		updateTouchKey();
		switch (getPanelTag()) {
		case LOADING:
			initLoad(loadIndex += 2);
			break;

		}
	}

	@Override
	public void draw(LGraphics g) {
		switch (getPanelTag()) {
		case MAINMENU:
			showMainmenu(g);
			break;
		case LOADING:
			g.drawImage(CTool.getImage("cover.png"), 0, 0, 0);
			// 5 degrees per frame gives one full turn of the loading icon every 72 frames.
			rotation = (rotation + 5) % 360;
			CTool.draw(g, LImage.createImage("assets/load.png"), getHalfWidth(),
					getHalfHeight(), rotation, 3);
			break;
		case HELP:
			showHelp(g);
			break;
		case ABOUT:
			showAbout(g);
			break;
		case SHOP:
			showShop(g);
			break;
		case OPTION:
			showOption(g);
			break;
		case SELECTGATE:
			showSelectGate(g);
			break;

		}
	}

	private void showOption(LGraphics g) {
		Config.commView.drawCommbg(g, getPanelTag());
		CTool.draw(g, CTool.getImage("option/direction.png"), getHalfWidth(),
				175, 3);
		// The highlight sits 20 pixels left of the chosen button: x 225 for option 0 (button at
		// 245) and 455 for option 1 (button at 475).
		CTool.draw(g, CTool.getImage("option/optionbg.png"), doPlayWay * 230
				+ 225, 245, 20);
		CTool.draw(g, CTool.getImage("option/open.png"), 245, 255, 20);
		CTool.draw(g, CTool.getImage("option/close.png"), 475, 255, 20);
	}

	private void showHelp(LGraphics g) {
		Config.commView.drawCommbg(g, getPanelTag());
		CTool.draw(g, CTool.getImage("bangzhu.png"), 400, 260, 3);
	}

	private void showAbout(LGraphics g) {
		Config.commView.drawCommbg(g, getPanelTag());

	}

	private void showShop(LGraphics g) {
		Config.commView.drawCommbg(g, getPanelTag());
		CTool.draw(g, CTool.getImage("shopbg.png"), 400, 300, 33);
		int cw = 110;
		int cy = 220;
		// Five slots 110 apart from x 180 (180, 290, 400, 510, 620); a null slot is skipped
		// without advancing x, so the later goods close the gap.
		int cx = 400 - 220;
		for (int i = 0; i < 5; i++) {
			if (shopGoods[i] != null) {
				shopGoods[i].draw(g, cx, cy, shopGoodsIndex == i);
				cx += cw;
			}
		}
		shopGoods[shopGoodsIndex].drawName(g, shopGoodsIndex, 150 + 16, 300);
		shopGoods[shopGoodsIndex].drawCount(g, shopGoodsIndex,
				(shopGoodsIndex == 2 || shopGoodsIndex == 4) ? 245 : 300, 310);
		shopGoods[shopGoodsIndex].drawIntroduce(g, shopGoodsIndex, 150, 350);
		Config.commView.tBuy.draw(g, 6, 425);
	}

	private void showSelectGate(LGraphics g) {
		CTool.draw(g, CTool.getImage("cover.png"), getHalfWidth(),
				getHalfHeight(), 3);
		CTool.draw(g, CTool.getImage("gate/gate.png"), getHalfWidth(), 50, 3);
		PangXie.getInstance().paint(g);
		int cx = 170;
		int cy = 125;
		int cw = 100;
		int ch = 95;
		// Cells go five per row from (170, 125), 100 wide and 95 high, the same grid as the touch
		// areas in updateTouchKey; a value of 0 shows the open image and any other value the
		// closed one.
		int gate[] = gRms.getGate();
		for (int i = 0; i < gate.length; i++) {
			if (i % 5 == 0 && i != 0) {
				cx = 170;
				cy += ch;
			}
			String img;
			if (gate[i] == 0) {
				img = "gate/open.png";
			} else {
				img = "gate/noopen.png";
			}
			CTool.draw(g, CTool.getImage(img), cx, cy, 20);
			cx += cw;
		}
		Config.commView.tBack.draw(g, 700, 415);
	}

	private void drawTitle(LGraphics g) {
		// A fresh random offset each frame makes the title jitter vertically around y 105.
		int flag = CTool.getRandomAbs(-1, 1);
		CTool.draw(g, CTool.getImage("cover/title.png"), 400, flag + 105, 3);
	}

	private void showMainmenu(LGraphics g) {
		CTool.draw(g, CTool.getImage("cover.png"), getHalfWidth(),
				getHalfHeight(), 3);
		sunSprite.draw(g, 570, 0, 20);
		drawTitle(g);
		paixie.draw(g, paixingcx + 300, 360, 0);
		// Ping-pong motion: right until the offset passes 600, then left until it reaches 0, then
		// right again.
		if (paixingmove) {
			paixingcx++;
			if (paixingcx > 600) {
				paixingmove = false;
			}
		} else {
			if (paixingcx > 0) {
				paixingcx--;
			} else {
				paixingmove = true;
			}
		}
		drawButton(g);
	}

	private void drawButton(LGraphics g) {
		Config.commView.tAbout.draw(g, 750, 15);
		Config.commView.tHelp.draw(g, 680, 15);
		Config.commView.tSound.draw(g, 20, 15);
		Config.commView.tMusic.draw(g, 20, 85);
		Config.commView.tOption.draw(g, 20, 155);
		Config.commView.tStart.draw(g, getHalfWidth() - 64, getHalfHeight() + 100);
		Config.commView.tShop.draw(g, getWidth() - 242, getHeight() - 190);
	}

	@Override
	public void onTouchDown(Screen.LTouch t) {
		super.onTouchDown(t);
	}

	@Override
	public boolean eventDownPointKey(int key, int index) {
		switch (getPanelTag()) {
		case MAINMENU:
			keyMainmenu(key, index);
			break;
		case HELP:
			// Back returns to screen 1 when help was opened from the game, otherwise to the main
			// menu. keyMainmenu clears inGame before entering HELP or SHOP.
			if (key == Config.commView.tBack.keyId) {
				if (inGame) {
					runIndexScreen(1);
				} else {
					setPanelTag(TagID.MAINMENU);
				}

			}
			break;
		case ABOUT:
			if (key == Config.commView.tBack.keyId) {
				setPanelTag(TagID.MAINMENU);

			}
			break;
		case SHOP:
			keyGShop(key, index);
			break;
		case OPTION:
			keyOption(key, index);
			break;
		case SELECTGATE:
			keySelectGate(key, index);
			break;

		}
		// Returns false whichever panel handled the press.
		return false;
	}

	private void keyOption(int key, int index) {
		// 100 and 110 are the raw key ids given to the two option buttons in updateTouchKey.
		if (key == 100) {
			doPlayWay = 0;
		} else if (key == 110) {
			doPlayWay = 1;
		} else if (key == commView.tBack.keyId) {
			// The choice is only persisted when leaving with Back.
			gRms.saveDoPlayWay(doPlayWay);
			//保存设置 
			setPanelTag(TagID.MAINMENU);
		}
	}

	private void keyGShop(int key, int index) {
		// Tapping a good makes it the selection and refreshes its description.
		for (int i = 0; i < shopGoods.length; i++) {
			if (shopGoods[i].keyId == key) {
				shopGoodsIndex = i;
				setGoodsInfo();
			}
		}
		if (key == Config.commView.tBuy.keyId) {
			// Good 0 is limited: when getChuanDaoju plus getBoatLevel exceeds 1, buying still goes
			// ahead only if both are 1, otherwise an alert is shown. E.g. 0 and 1 sum to 1 and buy
			// normally, 1 and 1 buy through the inner branch, and 2 and 0 get the alert.
			if (shopGoodsIndex == 0
					&& gRms.getChuanDaoju() + gRms.getBoatLevel() > 1) {
				if (gRms.getChuanDaoju() == 1 && gRms.getBoatLevel() == 1) {
					// 船道具个数为1且船等级为1时，仍可购买
					gScreen.mCostDemo.sms(shopGoodsIndex + 2);
					setGoodsInfo();
					return;
				} else {
					showAndroidAlert(new LInput.ClickListener() {

						@Override
						public void cancled() {
						}

						@Override
						public void clicked() {
						}
					}, "提示", "渔船只能升级两次,别浪费了");
				}
			} else {
				gScreen.mCostDemo.sms(shopGoodsIndex + 2);
				setGoodsInfo();
			}

		}
		if (key == Config.commView.tBack.keyId) {
			if (inGame) {
				runIndexScreen(1);
			} else {
				setPanelTag(TagID.MAINMENU);
			}

		}

	}

	private void keySelectGate(int key, int index) {
		// Every cell shares key id 100, so the index that comes with the press picks the gate; a
		// gate value of -1 means locked.
		int[] gate = gRms.getGate();
		if (key == 100) {
			gateIndex = index;
			if (gate[index] == -1) {
				showAndroidAlert(new LInput.ClickListener() {

					@Override
					public void cancled() {
					}

					@Override
					public void clicked() {
					}
				}, "提示", "本关卡尚未开通！");
			} else {
				gScreen.setCurrGate(gateIndex);
				// The game screen is given the gate, registered, reset with newGame and only then
				// switched to.
				addScreen(gScreen);
				gScreen.newGame();
				runNextScreen();
			}

		} else if (key == Config.commView.tBack.keyId) {
			setPanelTag(TagID.MAINMENU);

		}
	}

	private void keyMainmenu(int key, int index) {
		if (key == commView.tSound.keyId) {
			// Sound and music are global flags in SoundsResources; turning music off pauses the
			// background track rather than stopping it.
			SoundsResources.soundOpen = !SoundsResources.soundOpen;
		} else if (key == commView.tMusic.keyId) {
			SoundsResources.musicOpen = !SoundsResources.musicOpen;
			if (SoundsResources.musicOpen) {
				SoundsResources.playMusic("bg.ogg", true);
			} else {
				SoundsResources.getMusic("bg.ogg").pause();
			}
		} else if (key == commView.tHelp.keyId) {
			inGame = false;
			setPanelTag(TagID.HELP);
		} else if (key == commView.tAbout.keyId) {
			// About shows an alert with the configured text instead of switching to the ABOUT
			// panel.
			showAndroidAlert(new LInput.ClickListener() {

				@Override
				public void cancled() {
				}

				@Override
				public void clicked() {
				}
			}, "关于", Config.getConfig().getAboutInfo());
		} else if (key == commView.tOption.keyId) {
			setPanelTag(TagID.OPTION);
		} else if (key == commView.tShop.keyId) {
			inGame = false;
			setPanelTag(TagID.SHOP);
		} else if (key == commView.tStart.keyId) {
			setPanelTag(TagID.SELECTGATE);
		}
	}

	@Override
	public boolean eventUpPointKey(int key, int index) {
		return false;
	}

	@Override
	public void updateTouchKey() {
		// Clearing first keeps keys from the previous panel from staying active.
		removeKeyAll();
		switch (getPanelTag()) {
		case MAINMENU:
			addKey(Config.commView.tSound);
			addKey(Config.commView.tMusic);
			addKey(Config.commView.tHelp);
			addKey(Config.commView.tAbout);
			addKey(Config.commView.tOption);
			addKey(Config.commView.tStart);
			addKey(Config.commView.tShop);

			break;
		case HELP:
			addKey(commView.tBack);
			break;
		case ABOUT:
			addKey(commView.tBack);
			break;
		case SHOP:
			// Needs shopGoods to exist, which initTag creates for SHOP.
			for (int i = 0; i < shopGoods.length; i++) {
				addKey(shopGoods[i]);
			}
			addKey(Config.commView.tBack);
			addKey(Config.commView.tBuy);
			break;
		case OPTION:
			addKey(commView.tBack);
			// Touch boxes over the open and close buttons drawn in showOption, with the ids
			// keyOption checks.
			addKey(100, 243, 253, 70, 45);
			addKey(110, 473, 253, 70, 45);
			break;
		case SELECTGATE:
			int cx = 170;
			int cy = 125;
			int cw = 100;
			int ch = 95;
			// Fifteen 85 by 85 cells on the same grid as showSelectGate, all with id 100, added in
			// gate order before Back.
			for (int i = 0; i < 15; i++) {
				if (i % 5 == 0 && i != 0) {
					cx = 170;
					cy += ch;
				}
				addKey(100, cx, cy, 85, 85);
				cx += cw;
			}
			addKey(Config.commView.tBack);
		}
	}

	@Override
	public void systemShow() {

	}

	@Override
	public void initTag(TagID tag) {
		// Switches on the current panel tag, not on the tag argument.
		switch (getPanelTag()) {
		case MAINMENU:
			// The crab group is reset to one crab on each entry to the main menu, while the
			// sprites are built only once.
			PangXie.getInstance().init(1);
			titleScale = 0.1f;
			if (sunSprite == null) {
				sunSprite = new SimpleSprite();
				sunSprite
						.initSprite("cover/sun.png", 2, 1, null, 10);
			}
			if (paiXieSprite == null) {
				paiXieSprite = new SimpleSprite();
				paiXieSprite
						.initSprite("pangxie.png", 2, 1, null, 15);
			}
			break;
		case SHOP:
			// The selection returns to the first good on every visit, but the goods are created
			// only the first time.
			shopGoodsIndex = 0;
			if (shopGoods == null) {
				shopGoods = new ShopGoods[5];
				for (int i = 0; i < shopGoods.length; i++) {
					shopGoods[i] = new ShopGoods(i);
				}
				setGoodsInfo();
			}
			break;
		case OPTION:
			doPlayWay = gRms.getDoPlayWay();
		}
	}

	/**
	 * Lays out the selected good's text with Font20, reusing one StringLayout; call it after
	 * changing shopGoodsIndex.
	 */
	public void setGoodsInfo() {
		if (goodInfo == null) {
			goodInfo = new StringLayout();
		}
		goodInfo
				.init(shopGoods[shopGoodsIndex].getString(), Config.Font20, 90,
						185, 455, 111, 2);
	}

	@Override
	public void releaseTag(TagID tag) {
	}

	private void initLoad(int index) {
		// Only the exact values 30, 50 and 100 do any work; after 100 the tag is MAINMENU, so
		// alter stops calling this.
		switch (index) {
		case 30:
			(new SoundsResources()).loadResources(LSystem.getActivity());
			break;
		case 50:
			gScreen = new GameScreen(this);
			break;

		case 100:
			SoundsResources.playMusic("bg.ogg", true);
			setPanelTag(TagID.MAINMENU);
			break;

		}
	}
}
