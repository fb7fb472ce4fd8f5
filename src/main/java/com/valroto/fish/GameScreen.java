/*
 * Runs one fishing level in three panel states: a stepped loading phase, a playing phase, and a
 * result screen. alter drives the per-frame logic for the current tag and draw renders the same
 * tag. During play a one-second timer counts remainTime down while fish and item pickups are
 * spawned, updated, pruned and drawn. Touch and tilt callbacks steer the Fisher and lower or raise
 * the hook, and public methods such as checkGou, addScore and addMoney take hook positions and
 * rewards from outside. Score and money live in myScore/myMoney, while tmpScore/tmpMoney ease
 * toward them for display, and money is saved through GameRms on pause and on every result.
 */
package com.valroto.fish;

import android.content.Intent;

import com.valroto.common.BaseCanvas;
import com.valroto.common.CTool;
import com.valroto.common.Const;
import com.valroto.fish.bylhzzbilling.MMCostDemo;
import com.valroto.view.PauseView;

import java.util.ArrayList;
import java.util.Vector;

import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimer;
import org.loon.framework.android.game.core.timer.LTimerContext;

public class GameScreen extends BaseCanvas implements IData, Tag {

	/**
	 * Values stored in result: R_Fail comes from isOver, R_Succeed from reaching the target, and
	 * R_Win from reaching the target on gate 14.
	 */
	static final public byte R_Fail = 0;

	static final public byte R_Succeed = 1;

	static final public byte R_Win = 2;

	/**
	 * Values of doPlayWay: doPlay_Direction steers by tilt in onDirection, doPlay_Move steers by
	 * dragging in onTouchMove.
	 */
	static public final int doPlay_Direction = 0;

	static public final int doPlay_Move = 1;

	/**
	 * Per-gate target unit used by getMubiao.
	 */
	static public final int GateScore = 800;

	/**
	 * Set once the "fuhuo" broadcast is sent so the timeout branch in alter sends it only once;
	 * being static, it is shared by every instance of this screen.
	 */
	static public boolean isSendFuHuo = false;
	
	/**
	 * Counter read by addDaoju to alternate pickup types.
	 */
	static public int FishCount = 0;
	
	public GuideScreen guide = null;

	/**
	 * Displayed score, moved a step toward myScore on each drawInfo call.
	 */
	public int tmpScore = 0;

	public int myScore = 0;

	private int myMoney = 0;

	private int tmpMoney = 0;

	/**
	 * Seconds left in the level, decremented once per tick of the 1000 ms timer.
	 */
	public int remainTime = 0;

	private int doPlayWay = -1;

	private byte result = -1;

	private int selectRandomDaoju = -1;

	private GameRms gRms = GameRms.getInstance();

	public Vector<Fish> vFish = new Vector<Fish>();

	public Vector<UnFish> vUnFish = new Vector<UnFish>();

	public Fisher fisher = null;

	PauseView pause = null;

	public Map map = null;
	
	private int currgate = 0;
	
	private int boatRepair = 0;

	private int pauseIndex = -1;

	private int[] pauseItem = { 0, 1, 2, 3, 4 };

	private int laoDaojuIndex = -1;

	/**
	 * Touch area that lowers the hook, filled in init step 40.
	 */
	private int[] downRect = new int[4];

	/**
	 * Drag area for doPlay_Move steering, filled in init step 50.
	 */
	private int[] moveRect = new int[4];
	
	/**
	 * Five item buttons; the array index is the item index passed to useDaoju.
	 */
	private Goods[] goods = null;

	MMCostDemo mCostDemo = MMCostDemo.getInstance();
	
	int rotation = 0;
	
	private int loadIndex = 0;
	
	LTimer timer = new LTimer(1000);
	
	/**
	 * Milliseconds until the next pickup spawns while none is on screen.
	 */
	private int unFishTime = 0;
	
	private boolean isAnswer = false;
	
	ArrayList<Tip> aTip = new ArrayList<Tip>();
	
	private int mapIndex = 0;
	
	private int yutongIndex = 0;
	
	private boolean isReachyugouMax = false;

	/**
	 * The rectangle arrays are allocated here, before init fills them; map and pause are created
	 * once and reused by every level.
	 */
	public GameScreen(GuideScreen guide) {
		this.guide = guide;
		bombColRect = new int[4];
		wangColRect = new int[4];
		moveRect = new int[4];
		downRect = new int[4];
		map = new Map(null);
		pause = new PauseView();
	}

	@Override
	public void onLoad() {
		this.setBackground(LColor.white);
	}

	/**
	 * alter calls this with loadIndex stepping by 2 from 0 to 100, so each listed multiple of 10
	 * runs once per load, in ascending order. Step 10 builds the Fisher before any later step
	 * needs it, and step 20 derives remainTime from the current gate.
	 */
	public void init(int loadStep) {
		switch (loadStep) {
		case 10:
			guide.inGame = true;
			if(fisher == null) fisher = new Fisher(this);
			fisher.setShowMeiRenyu(false);
			fisher.init(gRms.getBoatLevel());
			if (vFish != null)
				vFish.removeAllElements();
			break;
		case 20:
			if (vUnFish != null)
				vUnFish.removeAllElements();
			remainTime = getMaxTime();
			// Both are set to the stored money so the display does not ease from the previous
			// level's value.
			myMoney = tmpMoney = GameRms.getInstance().getMoney();
			break;
		case 30:
			yutongIndex = 0;
			mapIndex = CTool.getRandomAbs(0, 2);
			break;
		case 40:
			if (downRect != null) {
				downRect[0] = 0;
				downRect[1] = 180;
				downRect[2] = 800;
				// Height is 480 - 180 - 70 = 230, so the area spans y 180 to 410.
				downRect[3] = 480 - downRect[1] - 70;
			}
			break;
		case 50:
			if (moveRect != null) {
				moveRect[0] = 0;
				moveRect[1] = 15;
				moveRect[2] = 800;
				moveRect[3] = 150;
			}
			break;
		case 70:
			if(goods == null){
				goods = new Goods[5];
				for(int i = 0 ; i < goods.length ; i++){
					goods[i] = new Goods(i);
				}
			}
			aTip.clear();
			boatRepair = 0;
			break;
		case 80:
			doPlayWay = gRms.getDoPlayWay();
			// The map is set up for whatever gate is current when loading reaches this step.
			map.init(getCurrGate());
			tmpScore = 0;
			myScore = 0;
			result = -1;
			// The returned image is discarded; the call is made only for whatever loading
			// CTool.getImage does.
			CTool.getImage("/fish/zhadan.png");
			break;
		}
	}
	
	@Override
	public boolean eventDownPointKey(int key,int index) {
		switch (getPanelTag()) {
		case PLAYING:
			keyTPlaying(key,index);
			break;
		}
		return false;
	}
	@Override
	public boolean eventUpPointKey(int key, int index) {
		return false;
	}
	/**
	 * Pausing also saves myMoney.
	 */
	private void keyTPlaying(int key,int index) {
		if(!pause.isVisible()){
			if(key == Config.commView.tPause.keyId){
				pause.pause(true);
				gRms.saveMoney(myMoney);
			}
			for(int i = 0 ; i < goods.length ; i++){
				// Pause visibility is checked again per item, so an item key is ignored once the
				// pause view is showing.
				if(goods[i].keyId == key && !pause.isVisible()){
					useDaoju(i);
				}
			}
			if(key == Config.commView.tSound.keyId) SoundsResources.soundOpen = !SoundsResources.soundOpen;
			if(key == Config.commView.tMusic.keyId){
				SoundsResources.musicOpen = !SoundsResources.musicOpen;
				if(SoundsResources.musicOpen) SoundsResources.playMusic("bg.ogg", true);
				else SoundsResources.getMusic("bg.ogg").pause();
			}
		}else pause.eventTouch(key, this);
	}

	/**
	 * Item 0 upgrades the boat, 1 enables the super line, 2 a bomb, 3 the super net, and 4 adds 20
	 * seconds. With none in stock it requests a purchase via sms(index + 2), e.g. item 3 sends 5;
	 * item 0 at boat level 2 with no stock shows an alert instead. gRms.eventDaoju is called only
	 * when the effect was applied, and an upgrade or super line that fails shows tip 0 or 3
	 * without calling it.
	 */
	private void useDaoju(int daojuIndex) {
		if(daojuIndex == 0 && gRms.getBoatLevel() == 2 && gRms.getDaoju()[daojuIndex] <= 0){
			showAndroidAlert(new LInput.ClickListener() {
				@Override
				public void clicked() {
				}
				@Override
				public void cancled() {
				}
			}, "提示", "船体已是最高级，无需再购买");
		}else{
			if(gRms.getDaoju()[daojuIndex] <= 0){
				mCostDemo.sms(daojuIndex + 2);
			}else{
				Tip tip = null;
				switch (daojuIndex) {
				case 0:
					// At boat level 2 an upgrade in stock is not used; tip 0 is shown instead.
					if(gRms.getBoatLevel() == 2){
						tip = new Tip(CTool.getImage("goodstip.png"), 0, 400, 240, false);
						aTip.add(tip);
					}else{
						if(fisher.upBoat()){
							tip = new Tip(CTool.getImage("goodstip.png"), 1, 400, 240, false);
							aTip.add(tip);
							gRms.eventDaoju(daojuIndex);
						}else{
							tip = new Tip(CTool.getImage("goodstip.png"), 0, 400, 240, false);
							aTip.add(tip);
						}
					}
					break;
				case 1:
					if(fisher.useSuperXian()){
						tip = new Tip(CTool.getImage("goodstip.png"), 2, 400, 240, false);
						aTip.add(tip);
						gRms.eventDaoju(daojuIndex);
					}else{
						tip = new Tip(CTool.getImage("goodstip.png"), 3, 400, 240, false);
						aTip.add(tip);
					}
					break;
				case 2:
					fisher.useBomb();
					gRms.eventDaoju(daojuIndex);
					break;
				case 3:
					fisher.useSuperWang();
					gRms.eventDaoju(daojuIndex);
					break;
				case 4:
					// addRemainTime clamps the result at getMaxTime.
					addRemainTime(20);
					tip = new Tip(CTool.getImage("goodstip.png"), 4, 400, 240, false);
					aTip.add(tip);
					gRms.eventDaoju(daojuIndex);
					break;
				}
			}
		}
	}

	int[] bombColRect;

	int[] wangColRect;

	/**
	 * Only the width and height are fixed at 100; the x and y in slots 0 and 1 keep whatever was
	 * last written into bombColRect.
	 */
	public int[] getBombRect() {
		bombColRect[2] = 100;
		bombColRect[3] = 100;
		return bombColRect;
	}

	/**
	 * Like getBombRect, but with a fixed 120 by 120 size.
	 */
	public int[] getWangRect() {
		wangColRect[2] = 120;
		wangColRect[3] = 120;
		return wangColRect;
	}
	
	/**
	 * True when any fish of type 17, the rare spawn in addFish, is on screen.
	 */
	private boolean checkExitMeirenyu(){
		boolean flag = false;
		for (int i = 0; i < vFish.size(); i++) {
			Fish f = vFish.elementAt(i);
			if(f.getType() == 17){
				flag = true;
				break;
			}
		}
		return flag;
	}
	/**
	 * Switches every fish overlapping getBombRect into SF_Zha.
	 */
	private void checkBomb(Vector f) {
		for (int i = 0; i < vFish.size(); i++) {
			Fish ft = vFish.elementAt(i);
			if (CTool.collision(getBombRect(), ft.getColRect())) {
				// Fish already in SF_Zha or SF_Score keep their state.
				if (ft.getState() != Fish.SF_Zha && ft.getState() != Fish.SF_Score)
					ft.setState(Fish.SF_Zha);
			}
		}
	}

	/**
	 * Moves each fish overlapping getWangRect into SF_Score; fish already scoring are skipped, so
	 * a type 17 fish shows the Fisher's mermaid flag only on its first catch.
	 */
	private void checkWang(Vector f) {
		for (int i = 0; i < vFish.size(); i++) {
			Fish ft = vFish.elementAt(i);
			if (CTool.collision(getWangRect(), ft.getColRect())) {
				if (ft.getState() != Fish.SF_Score){
					if(ft.getType() == 17){
						fisher.setShowMeiRenyu(true);
					}
					ft.setState(Fish.SF_Score);
				}
			}
		}
	}

	/**
	 * Rebuilt on every unpaused frame: all keys are cleared, then either the pause menu's keys or
	 * the five item buttons plus the pause button are registered, so presses reach only the
	 * visible layer.
	 */
	@Override
	public void updateTouchKey() {
		removeKeyAll();
		switch (getPanelTag()) {
		case PLAYING:
			if (pause.isVisible()){
				pause.touchkey(this);
			}else{
				for(int i = 0 ; i < goods.length ; i++) addKey(goods[i]);
				addKey(Config.commView.tPause);
			}
			break;
		}
	}

	@Override
	public void systemShow() {
		playAssetsMusic("bg.ogg",true);
	}

	private void showLoad(LGraphics g){
		g.drawImage(CTool.getImage("cover.png"), 0, 0, 0);
		rotation = (rotation + 5) % 360;
		CTool.draw(g, CTool.getImage("load.png"), getHalfWidth(), getHalfHeight(), rotation, 3);
	}
	
	@Override
	public void initTag(TagID tagid) {
		// The switch reads getPanelTag(), not the tagid argument.
		switch (this.getPanelTag()) {
		case LOADING:
			loadIndex = 0;
			break;
		case PLAYING:
			// On gate 2 without checkFree the game is paused and a "kaitong" cost broadcast is
			// sent; alter does nothing while Config.isPause() holds.
			if(currgate == 2 && !mCostDemo.checkFree()){
				Config.setPause(true);
				Intent pay = new Intent("com.valroto.fish.mm.cost").putExtra("cost", "kaitong");
				LSystem.getActivity().sendBroadcast(pay);
			}
			pause.pause(false);
			pause.setVisible(false);
			// A fresh Fisher replaces the one set up in init step 10.
			fisher = new Fisher(this);
			break;
		case QUESTION:
			isAnswer = false;
			break;
		}
	}

	@Override
	public void releaseTag(TagID tagid) {
		
	}
	
	/**
	 * In LOADING, init runs for each even loadIndex, so 51 frames pass before the switch to
	 * PLAYING at 100. In PLAYING, each timer tick lowers remainTime; at zero a score below target
	 * sends the "fuhuo" broadcast once, otherwise the level succeeds.
	 */
	@Override
	public void alter(LTimerContext ltimer) {
		long deltaTime = ltimer.timeSinceLastUpdate;
		if(!Config.isPause()){
			updateTouchKey();
			switch (this.getPanelTag()) {
			case LOADING:
				init(loadIndex);
				if (loadIndex >= 100) {
					loadIndex = 100;
					this.setPanelTag(TagID.PLAYING);
				} else loadIndex += 2;
				break;
			case PLAYING:
				if(!pause.isVisible()){
					if(timer.action(ltimer)){
						if (remainTime > 0){
							remainTime--;
						}
						else{
							if (myScore < getMubiao()) {
								if(!isSendFuHuo){
									Intent fuhuo = new Intent("com.valroto.fish.mm.cost").putExtra("cost", "fuhuo");
									LSystem.getActivity().sendBroadcast(fuhuo);
									isSendFuHuo = true;
								}
							} else {
								setResult(R_Succeed);
								setPanelTag(TagID.GAMERESULT);
							}
						}
					}
					// One fish is added per frame until the cap getCurrGate() / 4 + 5 is reached,
					// e.g. gate 9 allows 7 fish.
					if (vFish.size() < getCurrGate() / 4 + 5) {
						addFish();
					}
					// With unFishTime at 0 or below, a pickup spawns at once and the next one
					// waits 10000 ms after the previous one is gone.
					if(vUnFish.size() < 1){
						if(unFishTime > 0) unFishTime -= ltimer.timeSinceLastUpdate;
						else{
							addDaoju();
							unFishTime = 10000;
						}
					}
					update(deltaTime);
				}
				break;
			}
		}
	}
	
	/**
	 * Fail path for callers outside this class; it also saves money through setResult.
	 */
	public void isOver(){
		setResult(R_Fail);
		setPanelTag(TagID.GAMERESULT);
	}

	private void drawDaojuUseEffect(LGraphics g) {
	}

	@Override
	public void draw(LGraphics g) {
		switch (this.getPanelTag()) {
		case LOADING:
			showLoad(g);
			break;
		case PLAYING:
			showPlaying(g);
			break;
		case GAMERESULT:
			showGameResult(g);
			break;
		case QUESTION:
			showQuestion(g);
			break;
		}
	}
	
	private void drawUnFish(LGraphics g) {
		int size = vUnFish.size();
		for (int i = 0; i < size; i++) {
			UnFish f = vUnFish.elementAt(i);
			f.draw(g);
		}
	}
	
	private void showQuestion(LGraphics g) {
		
	}

	/**
	 * The play scene is redrawn under a translucent layer, and the fail or success image is chosen
	 * from result.
	 */
	private void showGameResult(LGraphics g) {
		showPlaying(g);
		Const.drawTransparentBg(g);
		if (result == R_Fail) {
			CTool.draw(g, CTool.getImage("fail.png"), this.getHalfWidth(), getHalfHeight(), 3);
		} else {
			CTool.draw(g, CTool.getImage("success.png"), this.getHalfWidth(), getHalfHeight(), 3);
		}
		g.setFont(Config.Font30);
		g.setColor(0xff0000);
		g.drawString("点击屏幕继续", this.getHalfWidth(), 350, 17);
		g.resetColor();
	}

	public void newGame() {
		this.setPanelTag(TagID.LOADING);
	}

	/**
	 * Counts the freeze timer down, drops hidden tips, then updates fish and pickups and removes
	 * any that report unavailable. Each removal decrements i and the size so the element shifted
	 * into slot i is not skipped. Fisher update and its pickup and lightning checks run last,
	 * against the pruned lists.
	 */
	private void update(long deltaTime) {
		if(!pause.isVisible()){
			if(dingshenTime > 0){
				dingshenTime -= deltaTime;
				if(dingshenTime <= 0) eventDingShen(false);
			}
			int size = aTip.size();
			for(int i = 0 ; i < size ; i++){
				Tip t = aTip.get(i);
				if(!t.isVisible()){
					aTip.remove(i);
					i--;
					size--;
				}
			}
			int ss = vFish.size();
			for (int i = 0; i < ss; i++) {
				Fish f = vFish.elementAt(i);
				f.update(deltaTime);
				if (!f.isAvailable()) {
					vFish.removeElement(f);
					ss--;
					i--;
				}
			}
			ss = vUnFish.size();
			for (int i = 0; i < ss; i++) {
				UnFish fp = vUnFish.elementAt(i);
				fp.update(deltaTime);
	        	if(!fp.isAvailable()){
	        		vUnFish.removeElement(fp);
	        		i--;
	        		ss--;
	        	}
			}
			fisher.update(deltaTime);
			fisher.checkDaoju(vUnFish);
			fisher.checkShanDian(vFish);
		}
	}

	/**
	 * Drawn back to front: map, pickups and fish, fisher, wave overlay, HUD, tips, pause button,
	 * then the pause view on top.
	 */
	private void showPlaying(LGraphics g) {
		drawBg(g);
		drawFish(g);
		fisher.draw(g);
		map.drawWave1(g);
		drawOther(g);
		drawContentTip(g);
		drawDaojuUseEffect(g);
		for(Tip t : aTip) t.draw(g);
		Config.commView.tPause.draw(g, 0, 415);
		if(pause.isVisible()) pause.draw(g);
	}

	private void drawMoveRect(LGraphics g) {
		int[] r = moveRect;
		if (r != null) {
			g.setColor(0xff0000);
			g.drawRect(r[0], r[1], r[2], r[3]);
			g.resetColor();
		}
	}

	private void drawDownRect(LGraphics g) {
		int[] r = downRect;
		if (r != null) {
			g.setColor(0xff0000);
			g.drawRect(r[0], r[1], r[2], r[3]);
			g.resetColor();
		}
	}
	
	private void drawContentTip(LGraphics g){
		// The reachmax image shows for as long as fisher.cangou() is false.
		if(!fisher.cangou()){
			CTool.draw(g, CTool.getImage("reachmax.png"), this.getHalfWidth(), getHeight() - 100, 3);
		}
	}

	private void drawFish(LGraphics g) {
        drawUnFish(g);
        
		int ss = vFish.size();
		for (int i = 0; i < ss; i++) {
			Fish f = vFish.elementAt(i);
			f.draw(g);
		}
	}

	/**
	 * Normal fish types come from getRandomAbs(fmin, fr), where fr = gate + 3 capped at 10 and
	 * fmin = fr - 3, floored at 0. For example, gate 2 gives types 2 to 5 and gate 8 gives 7 to
	 * 10. One value of the 0 to 60 roll spawns type 17, and another spawns type 12 or 13.
	 */
	private void addFish() {
		int fr = getCurrGate() + 3;
		if (fr >= 11) {
			fr = 10;
		}
		int fmin;
		if (fr - 3 < 0)
			fmin = 0;
		else
			fmin = fr - 3;
		int random = CTool.getRandomAbs(0, 60);
		Fish f = null;
		if(random == 0){
			f = new Fish(17, this);
		}else if(random == 3){
			f = new Fish(CTool.getRandomAbs(12, 13), this);
		}else{
			f = new Fish(CTool.getRandomAbs(fmin, fr), this);
		}
		vFish.addElement(f);
	}
	
	private void addDaoju() {
		// Pre-increment then % 2 + 1 alternates the types: count 1 gives type 2, count 2 gives
		// type 1.
		UnFish daoju = new UnFish((byte)((++FishCount % 2) + 1));
		vUnFish.addElement(daoju);
	}
	
	private void drawBg(LGraphics g) {
		map.draw(g);
	}

	private void drawOther(LGraphics g) {
		drawInfo(g);
		drawGoods(g);
	}

	private void drawBombRect(LGraphics g) {
		int[] r = getBombRect();
		if (r != null) {
			g.setColor(0xff0000);
			g.drawRect(r[0], r[1], r[2], r[3]);
			g.resetColor();
		}
	}

	private void drawWangRect(LGraphics g) {
		int[] r = getWangRect();
		if (r != null) {
			g.setColor(0xff0000);
			g.drawRect(r[0], r[1], r[2], r[3]);
			g.resetColor();
		}
	}
	
	private void drawGoods(LGraphics g){
		// Buttons are 75 px apart starting at x 295: 295, 370, 445, 520, 595.
		int cx = 295, cy = 440;
		int cw = 75;
		for(int i = 0 ; i < goods.length ; i++){
			goods[i].draw(g, cx, cy, false);
			cx += cw;
		}
	}
	/**
	 * Eases each displayed value toward its real one: a gap above 30 closes by 15, above 15 by 5,
	 * otherwise it snaps. For example, tmpMoney 100 toward 50 goes 85, 70, 65, then snaps to 50.
	 */
	private void drawInfo(LGraphics g) {
		int tmp = tmpMoney - myMoney;
		if (tmp > 0){
			if(tmp > 30)tmpMoney -= 15;
			else if(tmp > 15)tmpMoney -= 5;
			else tmpMoney = myMoney;
		}
		else{
			if(tmp < -30)tmpMoney += 15;
			else if(tmp < -15)tmpMoney += 5;
			else tmpMoney = myMoney;
		}
		int cy = 20, cx = 200;
		CTool.draw(g, CTool.getImage("time.png"), cx, cy, 10);
		drawProcess(g);
		cx = 450;
		CTool.draw(g, CTool.getImage("aimscore.png"), cx, cy, 10);
		CTool.DrawNum(g, CTool.getImage("snum.png"), false, getMubiao(), cx, cy, 6);
		cx = 650;
		CTool.draw(g, CTool.getImage("currscore.png"), cx, cy, 10);
		int tmp1 = tmpScore - myScore;
		if(tmp1 > 0){
			if(tmp1 > 30)tmpScore -= 15;
			else if(tmp1 > 15)tmpScore -= 5;
			else tmpScore = myScore;
		}else{
			if(tmp1 < -30)tmpScore += 15;
			else if(tmp1 < -15)tmpScore += 5;
			else tmpScore = myScore;
		}
		CTool.DrawNum(g, CTool.getImage("snum.png"), false, tmpScore, cx, cy, 6);
	}

	/**
	 * Gates 0 and 1 use half steps, so gate 0 needs 400 and gate 1 needs 800; later gates need
	 * (gate + 1) * 800, e.g. gate 14 needs 12000.
	 */
	private int getMubiao() {
		return getCurrGate() <= 1 ? (getCurrGate()+1) * (GateScore / 2) : (getCurrGate()+1) * GateScore;
	}

	/**
	 * The filled width is (image width - 7) * remainTime / getMaxTime() plus the 7 px end cap,
	 * e.g. a 207 px bar at 30 of 60 seconds draws 107 px. Multiplying before dividing keeps
	 * integer precision, and remainTime is first clamped at 0.
	 */
	private void drawProcess(LGraphics g) {
		int cx = 200;
		int cy = 20;
		LImage img = CTool.getImage("/process.png");
		int cw = img.getWidth();
		int ch = img.getHeight();
		CTool.draw(g, img, cx, cy, 6);
		int wc = 7;
		cx = 0;
		cy = 0;
		int maxd = cw - wc;
		if (remainTime < 0) remainTime = 0;
		cw = maxd * remainTime / getMaxTime();
		img = CTool.getImage("/process1.png");
		ch = img.getHeight();
		CTool.draw(g, img, cx, cy, cw + wc, ch, 0, 200, 20, 6);
	}

	public void addRemainTime(int time) {
		remainTime += time;
		if (remainTime > getMaxTime())
			remainTime = getMaxTime();
	}

	/**
	 * Later gates get 5 more seconds each, e.g. gate 3 adds 15 to Const.MaxTime.
	 */
	public int getMaxTime() {
		return currgate * 5 + Const.MaxTime;
	}

	/**
	 * Tests the hook point against every fish and stops as soon as fisher.cangou() is false,
	 * recording that in isReachyugouMax; with no fish the flag is left unchanged. Fish below type
	 * 11 are always caught on contact. Type 11 and up need the super line plus a roll above 30 -
	 * boatLevel * 5, so level 2 needs above 20.
	 */
	public void checkGou(int goux, int gouy) {
		int size = vFish.size();
		for (int i = 0; i < size; i++) {
			if(!fisher.cangou()){
				isReachyugouMax = true;
				break;
			}else{
				isReachyugouMax = false;
			}
			Fish f = vFish.elementAt(i);
			if (CTool.collision(f.getColRect(), goux, gouy)) {
				if(f.getType() >= 11){
					if(fisher.chaojiYuxian()){
						int random = CTool.getRandomAbs(0, 100);
						if(random > (30 - gRms.getBoatLevel() * 5)){
							f.setState(Fish.SF_Gou);
							fisher.gouYu(f);
							vFish.removeElement(f);
							size--;
							i--;
						}
					}
				}else{
					f.setState(Fish.SF_Gou);
					fisher.gouYu(f);
					vFish.removeElement(f);
					size--;
					i--;
				}
			}
		}
	}

	public void checkGouDaoju(int goux, int gouy) {
		
	}

	/**
	 * Refuses only once boatRepair has already reached the maximum, so the add that crosses it is
	 * accepted and the total can exceed Const.MaxBoatRepair.
	 */
	public boolean addRepair(int add) {
		if (boatRepair >= Const.MaxBoatRepair)
			return false;
		else {
			boatRepair += add;
			return true;
		}
	}

	public boolean isReachMaxRepair() {
		return boatRepair >= Const.MaxBoatRepair;
	}

	/**
	 * Returns false once the target is reached and a result has been set, with gate 14 giving
	 * R_Win; otherwise it returns true.
	 */
	public boolean addScore(int addscore) {
		myScore += addscore;
		if (myScore >= getMubiao()) {
			if(getCurrGate() == 14){
				setResult(R_Win);
				setPanelTag(TagID.GAMERESULT);
			}else{
				setResult(R_Succeed);
				setPanelTag(TagID.GAMERESULT);
			}
			return false;
		}
		return true;
	}

	public void addMoney(int addmoney) {
		myMoney += addmoney;
	}
	/**
	 * Last x at which a drag changed the boat's speed.
	 */
	private int preX = 0;
	@Override
	public void onTouchMove(Screen.LTouch e) {
		super.onTouchMove(e);
		if (!Config.isPause()) {
			int x = e.x();
			int y = e.y();
			switch (this.getPanelTag()) {
			case PLAYING:
				if (doPlayWay == doPlay_Move) {
					// The hit test uses e.x()/e.y(), while the direction check uses e.getX().
					if (!pause.isVisible() && CTool.collision(moveRect, x, y)) {
						x = (int) e.getX();
						// preX moves only when the 5 px threshold is crossed, so slow drags add up
						// until they trigger; speed is (boatLevel * 2 + 5) * 2, e.g. 14 at level
						// 1.
						if(x - preX > 5){
							fisher.setSpeedx((gRms.getBoatLevel() * 2 + 5) * 2);
							preX = (int) e.getX();
						}else if(x - preX < -5){
							fisher.setSpeedx((gRms.getBoatLevel() * 2 + 5) * -2);
							preX = (int) e.getX();
						}
					}
				}
				break;
			case QUESTION:
				break;
			}
		}
	}

	@Override
	public void onTouchDown(Screen.LTouch e) {
		super.onTouchDown(e);
		int x = e.x();
		int y = e.y();
		switch (this.getPanelTag()) {
		case PLAYING:
			if (!pause.isVisible() && CTool.collision(downRect, x, y)) {
				fisher.setGouDown(true);
			}
			break;
		case GAMERESULT:
			// A tap on the result screen advances the gate only after R_Succeed, wrapping to 0
			// after 14; fail and win reload the same gate through LOADING.
			if(result == R_Succeed){
				if (getCurrGate() + 1 <= 14)
					setCurrGate(getCurrGate() + 1);
				else
					setCurrGate(0);
			}
			this.setPanelTag(TagID.LOADING);
			break;
		}
	}

	@Override
	public void onTouchUp(Screen.LTouch e) {
		super.onTouchUp(e);
		// Any lift releases the hook whatever the panel; the null check covers lifts before init
		// step 10 has built a Fisher.
		if(fisher != null){
			fisher.setGouDown(false);
		}
	}

	@Override
	public void onDirection(Screen.SensorDirection dir, float x, float y, float z) {
		super.onDirection(dir, x, y, z);
		if (!Config.isPause()) {
			switch (this.getPanelTag()) {
			case PLAYING:
				if (doPlayWay == doPlay_Direction && !pause.isVisible()) {
					// Tilt beyond ±1 on y moves the boat by boatLevel * 2 + 5 per sensor event.
					if (y > 1) {
						fisher.moveX(gRms.getBoatLevel() * 2 + 5);
					} else if (y < -1) {
						fisher.moveX(-(gRms.getBoatLevel() * 2 + 5));
					}
				}
				break;
			}
		}
	}

	public byte getResult() {
		return result;
	}

	/**
	 * Only a success saves the gate. myMoney already holds the stored money, so it is saved as it
	 * is.
	 */
	public void setResult(byte result) {
		this.result = result;
		if(result == R_Succeed)
			gRms.saveGate(getCurrGate());
		gRms.saveMoney(myMoney);
	}

	public int getCurrGate() {
		return currgate;
	}

	public void setCurrGate(int currgate) {
		this.currgate = currgate;
	}

	public int getLaoDaojuIndex() {
		return laoDaojuIndex;
	}

	public void setLaoDaojuIndex(int laoDaojuIndex) {
		this.laoDaojuIndex = laoDaojuIndex;
	}

	public int getSelectRandomDaoju() {
		return selectRandomDaoju;
	}

	public void setSelectRandomDaoju(int selectRandomDaoju) {
		this.selectRandomDaoju = selectRandomDaoju;
		switch (selectRandomDaoju) {
		case 5:

			break;
		}
	}

	public int getDoPlayWay() {
		return doPlayWay;
	}

	public void setDoPlayWay(int doPlayWay) {
		this.doPlayWay = doPlayWay;
	}

	public int getYutongIndex() {
		return yutongIndex;
	}

	public void setYutongIndex(int yutongIndex) {
		this.yutongIndex = yutongIndex;
	}

	public int getBoatRepair() {
		return boatRepair;
	}

	public void setBoatRepair(int boatRepair) {
		this.boatRepair = boatRepair;
	}
	
	/**
	 * Milliseconds of freeze left, counted down by update, which calls eventDingShen(false) when
	 * it runs out.
	 */
	private int dingshenTime = 0;
	
	/**
	 * With flag false the timer is cleared and every fish now on screen is unfrozen.
	 */
	public void eventDingShen(boolean flag){
		if(flag){
			// This freezes only the fish present now, for 5000 units. update counts it down and
			// unfreezes them.
			dingshenTime = 5000;
			for(int i = 0 ; i < vFish.size() ; i++){
				Fish f = vFish.elementAt(i);
				f.dingshen(true);
			}
		}else{
			dingshenTime = 0;
			for(int i = 0 ; i < vFish.size() ; i++){
				Fish f = vFish.elementAt(i);
				f.dingshen(false);
			}
		}
	}
	
	/**
	 * Adds a tip drawn from djtip.png; update drops it once it is no longer visible.
	 */
	public void addTip(int id_tip){
		Tip tip = new Tip(CTool.getImage("djtip.png"), id_tip, 400, 240, true);
		aTip.add(tip);
	}
}
