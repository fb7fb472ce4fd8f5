/*
 * Runs the player's boat, fishing line and hook: update advances timers, drift, line length and
 * animation each tick, while draw renders the boat, line, hook, hooked fish and landed fish. Fish
 * enter vFishGou through gouYu, move to vFishClear once the line is reeled in, and on leaving that
 * list award score or money and add weight to the boat. Boat weight is capped per boat level by
 * Const.boatChengzai and is paid out as money when moveX reaches 750. drawGouzi writes
 * yuGoucolRect, which moveY reads on the next update through getGoux/getGouy, so hook collisions
 * use the position from the last draw.
 */
package com.valroto.fish;

import com.valroto.common.CTool;
import com.valroto.common.Const;

import java.util.Enumeration;
import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class Fisher extends AbsObj {
	public static final byte R_DiaoDayu = 1;
	public static final byte R_DiaoEmpty = 2;
	public static final byte R_Diaoyu = 3;
	public static final byte R_Beileiji = 4;
	public static final byte R_Happy = 5;
	public static byte R_Common = 0;
	/**
	 * Static, so it is shared by every Fisher; moveX() clamps it to 0..800 and it is the boat's
	 * horizontal centre in screen pixels.
	 */
	public static int moveX = 0;
	private int meireyuIndex;
	/**
	 * One row per state value, listing frame columns of role.png in play order; setState and
	 * update wrap frameIndex by the row length, so rows may differ in length.
	 */
	private final int[][] StateFrames = { { 0, 0, 2, 1, 2 }, { 0, 0, 4, 4 },
			{ 1, 1, 2, 2 }, { 0, 0, 1, 4, 4 }, { 8, 7, 8, 7, 8, 7 },
			{ 3, 5, 6, 3, 5, 6 }, { 0, 0, 0, 0, 0, 1, 1, 1, 1 },
			{ 0, 0, 0, 0, 0, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0, 1, 1, 1, 1 },
			{ 0, 0, 0, 0, 0, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0, 1, 1, 1, 1 },
			{ 0, 0, 0, 0, 0, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0, 1, 1, 1, 1 }, };
	/**
	 * Weight of landed fish on board; it grows through addWeight and is turned into money and
	 * reset in moveX().
	 */
	private int boatWeight = 0;
	private int currPao = 0;
	GameScreen gScreen = null;
	/**
	 * Fish already pulled up that are playing out their score or net animation before being
	 * counted.
	 */
	private Vector<Fish> vFishClear = new Vector<Fish>(3);
	/**
	 * Fish currently on the hook; index 0 decides when the catch is landed in update.
	 */
	private Vector<Fish> vFishGou = new Vector<Fish>(3);
	private int transform = 0;
	private int frameIndex = 0;// 角色动画帧
	GameRms gRms = GameRms.getInstance();
	private int moveDesX = 0;
	private int moveDesY = 0;
	private boolean isShowMeiRenyu = false;
	int cwYG = 0;
	int chYG = 0;
	// 钓线长度
	private int yuXianLen = 0;
	private int state = 0;
	private int yuGoucolRect[] = new int[4];
	private boolean isDown = false;
	/**
	 * Set once the line has gone at least 150 deep, so a long cast that comes back with nothing
	 * plays the empty-catch animation once.
	 */
	private boolean isCheckEmpty = false;
	private int yanIndex = 0;
	private LImage boatImage = null;
	private int gouFrameIndex = 0;
	/**
	 * 0 after a move toward lower x, 2 after a move toward higher x; it is passed to CTool.draw as
	 * the transform and picks the side the hook hangs on.
	 */
	byte orientation = 0;
	private int DingShenTime = 5000;
	/**
	 * Milliseconds left before the next animation frame; update reloads it with 100.
	 */
	private long frameTime = 0;
	private int tishiIndex = 0;

	private boolean goudown = false;
	// 超级鱼线剩余时间
	private int chaojiYuxianTime = 0;
	/**
	 * Milliseconds of the net effect; while positive the hook cannot descend and prop images are
	 * scattered over the screen.
	 */
	private int dawangTime = 0;
	private Bomb bomb = null;

	public Fisher(GameScreen gc) {
		gScreen = gc;
		colRect = new int[4];
		yuGoucolRect = new int[4];
		yuXianLen = 5;// 钩钓到起始高度
		transform = 0;// 不旋转角度
		boatImage = getBoatImage();
		image = CTool.getImage("role.png");
		// role.png is split into 9 equal-width frames, matching the highest frame index 8 in
		// StateFrames.
		icw = image.getWidth() / 9;
		ich = image.getHeight();
		LImage img = CTool.getImage("yugan.png");
		// yugan.png is split into 3 columns; drawRole draws only the first.
		cwYG = img.getWidth() / 3;
		chYG = img.getHeight();
	}

	// 设置将要移动到目标位置
	public void setMoveDes(int x, int y) {
		moveDesX = x;
		moveDesY = y;
	}

	public int getState() {
		return state;
	}

	public void setState(int s) {
		state = s;
		// Wraps the frame index into the new state's row so StateFrames[state][frameIndex] stays
		// in bounds; for example frameIndex 5 stays 5 in R_Happy (length 6) but becomes 0 in
		// R_Diaoyu (length 5).
		frameIndex = frameIndex % StateFrames[state].length;
	}

	public LImage getImage() {
		return image;
	}

	public void init(int level) {
		drawy = 160;
		drawx = 0;
		yuXianLen = 5;
		transform = 0;
		vFishGou.removeAllElements();
		vFishClear.removeAllElements();
		setGouDown(false);
		boatWeight = 0;
		setState(R_Common);
		// 400 is the midpoint of the 0..800 range that moveX() allows.
		moveX = 400;
	}

	// 旋转角度
	public void rotation(int value) {

	}

	// 横向移动
	public void moveX(int value) {
		// A zero value moves nothing and leaves the facing unchanged.
		if (value > 0) {
			orientation = 2;
		} else if (value < 0) {
			orientation = 0;
		}
		moveX += value;
		if (moveX >= 800) {
			moveX = 800;
		}
		if (moveX <= 0) {
			moveX = 0;
		}
		// At x 750 or more the whole load is paid out, so weight 30 adds 30 money; with nothing on
		// board the unload call is skipped.
		if (moveX >= 750) {
			// 释放渔,得分
			if (boatWeight > 0) {
				gScreen.map.zhuanyu();
				gScreen.addMoney(boatWeight);
				setBoatWeight(0);
			}
		}
	}

	private void setBoatWeight(int value) {
		boatWeight = value;
	}

	// 纵向移动
	private void moveY(int value) {
		// Hooking is tested only while the line is rising or still and the boat has room, so a
		// descending hook never catches anything.
		if (value <= 0 && (!isReachMaxWeight())) {
			gScreen.checkGou(getGoux(), getGouy());// x,y为钩坐标
			gScreen.checkGouDaoju(getGoux(), getGouy());// x,y为钩坐标
		}
		yuXianLen += value;
		// Keeps the line within 5..349; for example 345 plus a step of 10 gives 355, which is set
		// to 349.
		if (yuXianLen > 350) {
			yuXianLen = 349;
		}
		if (yuXianLen >= 150) {
			isCheckEmpty = true;
		}
		if (yuXianLen < 5) {
			yuXianLen = 5;
		}
	}

	private int getMaxFishCount() {
		// Level 0 holds 2 fish, level 1 holds 4, level 2 holds 6.
		return gRms.getBoatLevel() * 2 + 2;
	}

	public void draw(LGraphics g) {
		int cx = getMoveX();
		int cy = 175;
		drawRole(g, cx, cy);
		drawGouzi(g, cx, cy);
		// 已得到鱼
		int size = vFishClear.size();
		for (int i = 0; i < size; i++) {
			Fish f = vFishClear.elementAt(i);
			f.draw(g);
		}
		// While the net effect runs, 8 images are placed at fresh random points every frame,
		// alternating between the two prop pictures.
		if (isDaWang()) {
			for (int i = 0; i < 8; i++) {
				if (i % 2 == 0) {
					g.drawImage(CTool.getImage("/prop/sd3.png"), CTool
							.getRandomAbs(0, 800), CTool
							.getRandomAbs(170, 380));
				} else {
					g.drawImage(CTool.getImage("/prop/d3.png"), CTool
							.getRandomAbs(0, 800), CTool
							.getRandomAbs(170, 380));
				}
			}
		}
		// ///////////////////////////////////////五色炸弹
		if (bomb != null) {
			bomb.draw(g);
			// The finished bomb is dropped and its image released, which lets useBomb start a new
			// one.
			if (bomb.isOver()) {
				CTool.getImage("/fish/zhadan.png").dispose();
				bomb = null;
			}
		}
	}

	private void drawGouzi(LGraphics g, int cx, int cy) {
		int cw, ch;
		LImage img = null;
		// The line starts 90 px above the boat's y, shifted by the hook frame offsets below.
		int i = cy - 90;
		switch (gouFrameIndex) {
		case 0:
			i += 2;
			break;
		case 1:
			i += 16;
			break;
		case 2:
			cx += 27;
			break;
		}
		// The hook hangs 85 px out on the side the boat faces.
		if (orientation == 0) {
			cx -= 85;
		} else {
			cx += 85;
		}
		if (chaojiYuxian()) {
			g.setColor(0xfbfe02);
		} else {
			g.setColor(0x915e23);
		}
		g.drawLine(cx, i, cx, yuXianLen + i);
		g.resetColor();
		img = CTool.getImage("/yugou.png");
		cw = img.getWidth();
		ch = img.getHeight();
		CTool.draw(g, img, 0, 0, cw, ch, orientation, cx, i + yuXianLen, 17);
		// A 4x4 collision box, centred on the line and 20 px below its end; for cx 300 its left
		// edge is 298.
		yuGoucolRect[2] = 4;
		yuGoucolRect[3] = 4;
		yuGoucolRect[0] = cx - yuGoucolRect[2] / 2;
		yuGoucolRect[1] = i + 20 + yuXianLen;
		drawyuGouRect(g);// 测试用
		int yuX = cx;
		int yuY = i + 20 + yuXianLen;
		// 画钩上的鱼
		for (int k = 0; k < vFishGou.size(); k++) {
			Fish f = vFishGou.elementAt(k);
			// Every hooked fish is drawn at the same point under the hook.
			f.draw(g, yuX, yuY);
		}
	}

	private void drawRole(LGraphics g, int cx, int cy) {
		LImage img;
		// Images are fetched again on each draw, so a boat upgrade shows at once.
		boatImage = getBoatImage();
		this.image = CTool.getImage("role.png");
		img = this.image;
		int i = StateFrames[state][this.frameIndex];
		// The figure is set 10 px toward the facing side.
		CTool.draw(g, img, icw * i, 0, icw, ich, orientation,
				orientation == 0 ? cx - 10 : cx + 10, cy - 10, 33);
		CTool.draw(g, boatImage, 0, 0, boatImage.getWidth(), boatImage
				.getHeight(), orientation, cx, cy, 33);
		// 鱼竿
		if (orientation == 0) {
			CTool.draw(g, CTool.getImage("yugan.png"), 0, 0, cwYG, chYG, orientation,
					cx - 20, cy - 45, 36+4);
		} else {
			CTool.draw(g, CTool.getImage("yugan.png"), 0, 0, cwYG, chYG, orientation,
					cx + 20, cy - 45, 36);
		}
		drawBoatChengZai(g, cx - 20, cy - 35);
	}

	private LImage getBoatImage() {
		// The boat picture depends on the level, for example boat1.png at level 1.
		return CTool.getImage("boat/boat" + gRms.getBoatLevel()
				+ ".png");
	}

	private void drawyuGouRect(LGraphics g) {
	}

	public int[] getYuGouRect() {
		return yuGoucolRect;
	}

	// 钓到鱼后的音效
	private void playMusic(int fish) {
		// Types 2 to 6 share one sound, and any type without a case gets the laugh sound.
		switch (fish) {
		// 龙虾
		case 0:
			SoundsResources.playSound("longxia.ogg", 0);
			break;
		// 螃蟹
		case 1:
			SoundsResources.playSound("pangxie.ogg", 0);
			break;
		// 热带鱼
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			SoundsResources.playSound("redaiyu.ogg", 0);
			break;
		// 章鱼
		case 7:
			SoundsResources.playSound("zhangyu.ogg", 0);
			break;
		case 8:
			SoundsResources.playSound("shumu.ogg", 0);
			break;
		// 海马
		case 9:
			SoundsResources.playSound("haima.ogg", 0);
			break;
		// 海龟
		case 10:
			SoundsResources.playSound("haigui.ogg", 0);
			break;
		// 海豚
		case 11:
			SoundsResources.playSound("haitun.ogg", 0);
			break;
		// 鲨鱼
		case 12:
			SoundsResources.playSound("shayu.ogg", 0);
			break;
		// 鲸鱼
		case 13:
			SoundsResources.playSound("jingyu.ogg", 0);
			break;
		default:
			SoundsResources.playSound("kid_laugh.ogg", 0);
			break;
		}
	}

	private int getGoux() {
		// Subtracts half the width from a box that is already centred, so the point sits 2 px left
		// of the box; box x 298 gives 296.
		return yuGoucolRect[0] - yuGoucolRect[2] / 2;
	}

	private int getGouy() {
		return yuGoucolRect[1] - yuGoucolRect[3] / 2;
	}

	public void update(long deltaTime) {
		// Timers fall by the elapsed milliseconds and may go below zero, which reads as inactive.
		if (isDaWang())
			dawangTime -= deltaTime;
		if (chaojiYuxian()) {
			chaojiYuxianTime -= deltaTime;
		}
		// 做速度递减动作
		if (speedx != 0) {
			moveX((int) speedx);
			// Halving the horizontal impulse each tick makes a push fade out; 40 moves the boat
			// 40, then 20, then 10 px and so on.
			speedx /= 2;
		}
		// 判断钩Y方向是否向下移动
		if (isDowning()) {
			// The hook sinks 10 px per tick; otherwise it rises at the boat's reeling speed.
			moveY(10);
		} else {
			moveY(backSpeed());
		}
		// 钩子钩到鱼，切换至大笑状态
		int size = vFishGou.size();
		if (size > 0) {
			Fish f = vFishGou.elementAt(0);
			// Hooked fish are landed only once the first one reports SF_Gou and the line is
			// almost fully reeled in (under 20).
			if (f.getState() == Fish.SF_Gou && yuXianLen < 20) {// 钩到鱼
				// Several fish get a cheer and a single fish its own sound, and four or more also
				// start the happy animation.
				if (size > 1) {
					SoundsResources.playSound("kid_cheer.ogg", 0);
				} else {
					playMusic(f.getType()); // 播放声音
				}
				if (size >= 4) {
					setState(R_Happy);
				}
				// Landed fish only switch to SF_Score here; score and weight come later when each
				// one leaves vFishClear.
				for (int i = 0; i < size; i++) {
					Fish fish = vFishGou.elementAt(i);
					fish.setState(Fish.SF_Score);
					vFishClear.add(fish);
				}
				vFishGou.clear();
			} else {
				for (int i = 0; i < size; i++) {
					Fish fish = vFishGou.elementAt(i);
					fish.update(deltaTime);
				}
			}
		}
		// 更新得到的鱼
		size = vFishClear.size();
		for (int i = 0; i < size; i++) {
			Fish fish = vFishClear.elementAt(i);
			fish.update(deltaTime);
			// Type 14 pays 50 money instead of score, and weight is added either way; the i and
			// size decrements keep the loop on the element that slid into the removed slot.
			if (!fish.isAvailable() || fish.getState() == Fish.SF_Clear) {
				// 加分
				if (fish.getType() == 14) {
					gScreen.addMoney(50);
				} else {
					gScreen.addScore(Const.FishScore[fish.getType()]);
				}
				addWeight(Const.FishWeight[fish.getType()]);
				vFishClear.remove(fish);
				i--;
				size--;
			}
		}

		// 切换状态
		switch (state) {
		case R_DiaoEmpty:
		case R_Happy:
			if (frameIndex == StateFrames[state].length - 1) {
				setState(R_Common);
			}
			break;
		case R_Beileiji:

			break;
		default:
			// 如果钩上没有鱼
			if (vFishGou.size() == 0) {
				setState(R_Common);
			} else {
				setState(R_Diaoyu);
			}
			break;
		}

		// Checked after the switch so the empty-catch state overrides the common state chosen
		// above.
		if (isCheckEmpty && yuXianLen <= 20) {// 当有鱼没有鱼时动作有区别
			isCheckEmpty = false;
			if (vFishGou.size() == 0)
				setState(R_DiaoEmpty);// 为空，捞空时的状
		}

		// 改变帧时间
		frameTime -= deltaTime;
		// At most one frame step per tick, whatever the delta.
		if (frameTime <= 0) {
			frameTime = 100;
			frameIndex = (frameIndex + 1) % StateFrames[state].length;
		}
	}

	// 返回速度
	private int backSpeed() {
		int speed = 0;
		switch (gRms.getBoatLevel()) {
		case 1:
			// Heavier hooks reel slower through integer division; level 1 with 2 fish gives -13/3
			// = -4, while level 0 and any level other than 1 or 2 use -19.
			speed = -13 / (vFishGou.size() + 1);
			break;
		case 2:
			speed = -16 / (vFishGou.size() + 1);
			break;
		default:
			speed = -19 / (vFishGou.size() + 1);
			break;
		}
		return speed;
	}

	private boolean isDowning() {
		// The hook sinks only while sinking is requested, the hook has room, the net is not
		// active, and it is not already holding fish within 50 px of the top.
		return (goudown && cangou() && !isDaWang()) && !(getGouzhuFishSize() > 0 && yuXianLen < 50);
	}

	public void gouYu(Fish f) {
		// Order matters, because update checks only the first fish for SF_Gou before landing them
		// all.
		vFishGou.addElement(f);
	}

	public int getGouzhuFishSize() {
		return vFishGou.size();
	}

	// 碰撞检测 三个道具不同的效果
	public void checkDaoju(Vector<UnFish> daojus) {
		for (Enumeration<UnFish> daoju = daojus.elements(); daoju
				.hasMoreElements();) {
			UnFish d = daoju.nextElement();
			// Each pickup touching the boat applies its effect once and is marked US_Clear. Unknown
			// types are still marked.
			if (CTool.collision(getBoatRect(), d.getColRect())) {
				switch (d.getType()) {
				// 定神
				case UnFish.UNFISH_DING:
					gScreen.addTip(0);
					gScreen.eventDingShen(true);
					break;
				// 加时
				case UnFish.UNFISH_TIME:
					gScreen.addTip(2);
					gScreen.addRemainTime(20);
					break;
				// 金币
				case UnFish.UNFISH_GOLD:
					gScreen.addTip(1);
					// A random amount between 10 and 50 as given by CTool.getRandomAbs.
					int money = CTool.getRandomAbs(10, 50);
					gScreen.addMoney(money);
					break;
				}
				d.setState(UnFish.US_Clear);
			}
		}
	}

	private void drawBoatRect(LGraphics g) {
		int r[] = getBoatRect();
		if (r != null) {
			g.setColor(0xFF0000);
			g.drawRect(r[0], r[1], r[2], r[3]);
			g.resetColor();
		}
	}

	// 货船的碰撞范围
	public int[] getBoatRect() {
		// The box is 100 by 35, centred on moveX with its bottom at y 150; moveX 400 gives (350,
		// 115, 100, 35). The inherited colRect array is reused, so every caller gets the same
		// array.
		colRect[2] = 100;
		colRect[3] = 35;
		colRect[0] = getMoveX() - (colRect[2] / 2);
		colRect[1] = 150 - colRect[3];
		return colRect;
	}

	public void checkShanDian(Vector fishes) {
		// Any fish whose lightning box touches the boat puts the player into the struck state.
		for (int i = 0; i < fishes.size(); i++) {
			Fish f = (Fish) fishes.elementAt(i);
			if (f.getShanDianColRect() != null) {
				if (CTool.collision(getBoatRect(), f.getShanDianColRect())) {
					setState(R_Beileiji);
				}
			}
		}
	}

	// 清除钩子上的鱼
	private void removeYugouFish() {
		for (int i = 0; i < vFishGou.size(); i++) {
			vFishGou.removeElementAt(i);
		}
	}

	// 画船的载重条
	private void drawBoatChengZai(LGraphics g, int cx, int cy) {
		LImage img = null;
		int maxd = 0;
		int cw = 0;
		// 背景条
		img = CTool.getImage("/boat/process0.png");
		cw = img.getWidth();
		maxd = cw;
		int ch = img.getHeight();
		// 画背景条
		CTool.draw(g, img, cx, cy, 20);
		// 如果已达到上限
		if (boatWeight >= Const.boatChengzai[gRms.getBoatLevel()]) {
			setBoatWeight(Const.boatChengzai[gRms.getBoatLevel()]);
		}
		cw = boatWeight * maxd / Const.boatChengzai[gRms.getBoatLevel()];// 显示条大小
		// 前景条
		img = CTool.getImage("/boat/process1.png");
		ch = img.getHeight();
		CTool.draw(g, img, 0, 0, cw, ch, 0, cx, cy + 1, 20);
		// 满载时给予卸鱼提示
		if (isReachMaxWeight()) {
			CTool.draw(g, "xieyu.png", 740, 50, 24);
			// The guide arrow blinks: tishiIndex cycles through 0..30 and the arrow shows only at
			// values above 20.
			if (tishiIndex > 20) {
				CTool.draw(g, "guide1.png", 800, 50, 24);
			}
			tishiIndex++;
			if (tishiIndex > 30)
				tishiIndex = 0;
		}
	}

	@SuppressWarnings("unused")
	private void drawBoatRepair(LGraphics g, int cx, int cy) {
		LImage img = null;
		int maxd = 0;
		int cw = 0;
		// 背景条
		img = CTool.getImage("/boat/process0.png");
		cw = img.getWidth();
		maxd = cw;
		int ch = img.getHeight();
		// 画背景条
		CTool.draw(g, img, cx, cy, 20);
		// 如果已达到上限
		if (gScreen.getBoatRepair() >= Const.MaxBoatRepair) {
			gScreen.setBoatRepair(Const.MaxBoatRepair);
		}
		cw = gScreen.getBoatRepair() * maxd / Const.MaxBoatRepair;
		// 前景条
		img = CTool.getImage("/boat/process2.png");
		ch = img.getHeight();
		CTool.draw(g, img, 0, 0, cw, ch, 0, cx, cy, 20);
	}

	public int getMoveX() {
		return moveX;
	}

	public void setMoveX(int x) {
		moveX = x;
	}

	public boolean isShowMeiRenyu() {
		return isShowMeiRenyu;
	}

	public void setShowMeiRenyu(boolean isShowMeiRenyu) {
		this.isShowMeiRenyu = isShowMeiRenyu;
	}

	public void setGouDown(boolean b) {
		goudown = b;
	}

	private boolean isReachMaxWeight() {
		return (boatWeight >= Const.boatChengzai[gRms.getBoatLevel()]);
	}

	public boolean addWeight(int value) {
		// Only an already full boat refuses, so one fish can push the weight past capacity; 28 of
		// 30 plus 5 becomes 33 until drawBoatChengZai trims it to 30.
		if (boatWeight >= Const.boatChengzai[gRms.getBoatLevel()]) {
			return false;
		}
		boatWeight += value;
		return true;
	}

	// 船升级
	public boolean upBoat() {
		// 是否已达上限
		if (gRms.getBoatLevel() < 2) {
			gRms.saveBoatLevel(gRms.getBoatLevel() + 1);
			boatImage = getBoatImage();
			return true;
		} else {
			return false;
		}
	}

	// 超级钩
	public boolean useSuperXian() {
		// Refused while the effect is still running, so time does not stack.
		if (chaojiYuxianTime > 0) {
			return false;
		}
		chaojiYuxianTime = 20000;
		return true;
	}

	public boolean cangou() {
		return getGouzhuFishSize() < getMaxFishCount();
	}

	public boolean chaojiYuxian() {
		return chaojiYuxianTime > 0;
	}

	// 大王道具，收走所有小型鱼
	public void useSuperWang() {
		// Only when the net is idle; every fish of type below 11 is taken from the screen list
		// into vFishClear and scored there by update, with the index adjusted after each removal.
		if (!isDaWang()) {
			dawangTime = 2000;
			int size = gScreen.vFish.size();
			for (int i = 0; i < size; i++) {
				Fish f = gScreen.vFish.elementAt(i);
				if (f.getType() < 11) {
					f.setState(Fish.SF_YuWang);
					vFishClear.add(f);
					gScreen.vFish.remove(f);
					size--;
					i--;
				}
			}
		}
	}

	private boolean isDaWang() {
		return dawangTime > 0;
	}

	// 五色炸弹
	public void useBomb() {
		// Only one bomb at a time; every fish drawn below y 300 is taken the same way as by the
		// net.
		if (bomb == null) {
			bomb = new Bomb(400, 0);
			int size = gScreen.vFish.size();
			for (int i = 0; i < size; i++) {
				Fish f = gScreen.vFish.elementAt(i);
				if (f.getDrawy() > 300) {
					f.setState(Fish.SF_YuWang);
					vFishClear.add(f);
					gScreen.vFish.remove(f);
					size--;
					i--;
				}
			}
		}
	}
}
