/*
 * Plays gates by touch, by tilt through a shadow accelerometer, and by the pause panel, checking
 * fish, score, money, timer and results. Helpers park fish and items in known places so that a
 * cast or a frame count gives the same result on every run. cast(), noItems() and goods() are also
 * used by BillingTest and RulesTest. Each test starts unpaid, so any order billing receives is
 * refused.
 */
package com.valroto.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.valroto.common.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

/** Playing a gate, as a player touches and tilts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PlayTest {
	/**
	 * Pause-panel keys in game pixels; PAUSE is the in-game key that opens the panel.
	 */
	static final int[] PAUSE = { 30, 445 }, CLOSE = { 260, 35 }, P_SOUND = { 55, 80 },
			P_MUSIC = { 125, 80 }, P_HELP = { 147, 155 }, P_SHOP = { 147, 245 }, P_EXIT = { 147, 335 };

	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * The sensor is added before the activity is built, so it already exists when the game starts.
	 */
	static Player tiltable() throws Exception {
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return new Player();
	}

	static void tilt(float y) {
		// Only the y value changes from call to call; x stays 0 and z stays 9.
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 0, y, 9 }).build());
	}

	/**
	 * Slots are 75 pixels apart from x 295, so slot 4 lies at 595, the point touched directly in
	 * the goods test.
	 */
	static void goods(Player p, int i) {
		p.tap(295 + 75 * i, 440);
	}

	/** Parks every fish but one, which waits in the hook's path; the player casts and reels in. */
	static Fish cast(Player p) {
		GameScreen game = p.game();
		// Ten frames let the gate spawn its fish before they are moved.
		p.frames(10);
		for (Fish f : game.vFish) {
			f.setSpeedx(0);
			f.setDrawx(700);
			f.setDrawy(440);
		}
		Fish fish = game.vFish.get(0);
		// Keeps the last fish whose type is below 11, or the first fish when none is.
		for (Fish f : game.vFish) {
			fish = f.getType() < 11 ? f : fish;
		}
		fish.setDrawx(311);
		fish.setDrawy(300);
		// The line is held down for 30 frames, then released, and 100 more frames let it reel the
		// fish in.
		p.touch(MotionEvent.ACTION_DOWN, 400, 300);
		p.frames(30);
		p.touch(MotionEvent.ACTION_UP, 400, 300);
		p.frames(100);
		return fish;
	}

	/** Sends the rising items off screen, so none reaches the boat by chance. */
	static void noItems(Player p) {
		for (UnFish item : p.game().vUnFish) {
			// x 900 lies past the 800-pixel-wide screen.
			item.setDrawx(900);
		}
	}

	static String alert() {
		return MenuTest.alert();
	}

	@Test
	public void fishFollowTheGate() throws Exception {
		// Opens gate index 7 in saved state so that play(7) can enter it.
		Player.save("7", 0);
		Player p = new Player();
		p.play(7);
		p.frames(20);
		assertEquals(7, p.game().getCurrGate());
		assertTrue(p.game().vFish.size() > 0);
		for (Fish f : p.game().vFish) {
			assertTrue(f.getType() >= 7 && f.getType() <= 10 || f.getType() == 12 || f.getType() == 13
					|| f.getType() == 17);
		}
	}

	@Test
	public void hookedFishLandScoreAndTheRightEdgeUnloadsThemForMoney() throws Exception {
		Player p = tiltable();
		p.play(0);
		Fish fish = cast(p);
		assertFalse(p.game().vFish.contains(fish));
		assertEquals(Const.FishScore[fish.getType()], p.game().myScore);
		// Seventy tilts of y 5 move the boat from 400 to the right edge at 750, where the catch is
		// unloaded.
		for (int i = 0; i < 70; i++) {
			tilt(5);
		}
		assertEquals(750, Fisher.moveX);
		MenuTest.tap(p, PAUSE);
		// Money starts at 100 and gains the fish's weight when the catch is unloaded.
		assertEquals(100 + Const.FishWeight[fish.getType()], GameRms.getInstance().getMoney());
	}

	@Test
	public void boatMovesByDragNotTiltWhenOptionSaysSo() throws Exception {
		Player.save("doplayway", GameScreen.doPlay_Move);
		Player p = tiltable();
		p.play(0);
		// Under the drag option the tilt is ignored and the boat stays at its start, 400.
		tilt(5);
		assertEquals(400, Fisher.moveX);
		p.touch(MotionEvent.ACTION_MOVE, 600, 100);
		p.frames(5);
		assertTrue(Fisher.moveX > 400);
	}

	@Test
	public void timerCountsDownAndReachingTheTargetWins() throws Exception {
		Player p = new Player();
		p.play(0);
		noItems(p);
		int time = p.game().remainTime;
		// 100 frames of 20 ms are two seconds, so the clock drops by 2.
		p.frames(100);
		assertEquals(time - 2, p.game().remainTime);
		// One point short of this gate's target of 400, so any landed fish ends the gate with a
		// win.
		p.game().myScore = 399;
		cast(p);
		assertEquals(Tag.TagID.GAMERESULT, p.game().getPanelTag());
		assertEquals(GameScreen.R_Succeed, p.game().getResult());
		// The next gate, index 1, is saved as open (0), and money is unchanged because nothing was
		// unloaded.
		assertEquals(0, GameRms.getInstance().getGate()[1]);
		assertEquals(100, GameRms.getInstance().getMoney());
		p.tap(400, 300);
		assertEquals(Tag.TagID.LOADING, p.game().getPanelTag());
		assertEquals(1, p.game().getCurrGate());
	}

	@Test
	public void risingItemsAtTheBoatTakeEffect() throws Exception {
		Player p = new Player();
		p.play(0);
		UnFish item = p.game().vUnFish.get(0);
		item.setType((byte) UnFish.UNFISH_DING);
		// The boat starts at x 400, so the item is placed right at it and is taken on the next
		// frame.
		item.setDrawx(400);
		item.setDrawy(140);
		p.frames(1);
		assertEquals(UnFish.US_Clear, item.getState());
		for (Fish f : p.game().vFish) {
			assertEquals(Fish.SF_Ding, f.getState());
		}
		// After 260 frames, 5.2 seconds, no fish is left in this state.
		p.frames(260);
		for (Fish f : p.game().vFish) {
			assertFalse(f.getState() == Fish.SF_Ding);
		}
	}

	@Test
	public void goodsBarUsesOwnedGoodsAndOrdersTheOthers() throws Exception {
		Player p = new Player();
		p.play(0);
		p.frames(10);
		GameScreen game = p.game();
		Fish deep = game.vFish.get(0);
		deep.setSpeedx(0);
		// Held still at y 400, this fish is the one the slot 2 item removes.
		deep.setDrawy(400);
		goods(p, 2);
		assertEquals(0, GameRms.getInstance().getDaoju()[2]);
		assertFalse(game.vFish.contains(deep));
		java.util.List<Fish> before = new java.util.ArrayList<Fish>(game.vFish);
		int[] xs = new int[before.size()];
		for (int i = 0; i < xs.length; i++) {
			xs[i] = before.get(i).getDrawx();
		}
		goods(p, 3);
		assertEquals(0, GameRms.getInstance().getDaoju()[3]);
		for (int i = 0; i < xs.length; i++) {
			Fish f = before.get(i);
			// Fish below type 11 leave the list and keep their x, while type 11 and above stay.
			assertEquals(f.getType() >= 11, game.vFish.contains(f));
			assertTrue(f.getType() >= 11 || xs[i] == f.getDrawx());
		}
		game.remainTime = 50;
		// Slot 4 acts on the touch down: 50 seconds become 70.
		p.touch(MotionEvent.ACTION_DOWN, 595, 440);
		assertEquals(70, game.remainTime);
		p.touch(MotionEvent.ACTION_UP, 595, 440);
		p.frames(1);
		assertEquals(1, game.aTip.size());
		// Slot 0 has no items left, so tapping it places an order, which is refused, and neither
		// the count nor the boat level changes.
		goods(p, 0);
		p.billing();
		assertEquals(1, Player.refused());
		assertEquals(0, GameRms.getInstance().getDaoju()[0]);
		assertEquals(0, GameRms.getInstance().getBoatLevel());
	}

	@Test
	public void timeOutBelowTargetAsksBillingThenFailsAndReplays() throws Exception {
		Player p = new Player();
		p.play(0);
		p.game().remainTime = 0;
		p.frames(50);
		Player.until(() -> p.game().getPanelTag() == Tag.TagID.GAMERESULT && !com.valroto.fish.Config.isPause());
		// With the target missed, running out of time first sends a revival order; it is refused,
		// and then the gate fails.
		assertEquals(1, Player.refused());
		assertEquals(GameScreen.R_Fail, p.game().getResult());
		assertFalse(GameScreen.isSendFuHuo);
		p.tap(400, 300);
		assertEquals(Tag.TagID.LOADING, p.game().getPanelTag());
		assertEquals(0, p.game().getCurrGate());
	}

	@Test
	public void trialEndsAtGateIndexTwoUnpaid() throws Exception {
		// Gate index 2 is opened so that the trial check is reached; unpaid, it sends the player
		// back to the main menu.
		Player.save("2", 0);
		Player p = new Player();
		p.play(2);
		Player.until(() -> p.guide.getPanelTag() == Tag.TagID.MAINMENU && !com.valroto.fish.Config.isPause());
		assertEquals(1, Player.refused());
		// One frame after returning, the menu keys answer taps again.
		p.frames(1);
		MenuTest.tap(p, MenuTest.HELP);
		assertEquals(Tag.TagID.HELP, p.guide.getPanelTag());
	}

	@Test
	public void pausePanelSwitchesVisitsAndExits() throws Exception {
		Player p = new Player();
		p.play(0);
		MenuTest.tap(p, PAUSE);
		assertTrue(p.game().pause.isVisible());
		// Waits 25 frames after opening before the panel's keys are tapped.
		p.frames(25);
		MenuTest.tap(p, P_SOUND);
		assertFalse(SoundsResources.soundOpen);
		MenuTest.tap(p, P_MUSIC);
		assertFalse(SoundsResources.musicOpen);
		MenuTest.tap(p, P_MUSIC);
		assertTrue(SoundsResources.musicOpen);
		MenuTest.tap(p, P_HELP);
		assertEquals(Tag.TagID.HELP, p.guide.getPanelTag());
		MenuTest.tap(p, MenuTest.BACK);
		MenuTest.tap(p, P_SHOP);
		assertEquals(Tag.TagID.SHOP, p.guide.getPanelTag());
		MenuTest.tap(p, MenuTest.BACK);
		MenuTest.tap(p, P_EXIT);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("返回主菜单？", alert());
		// The negative button keeps the game and the pause panel; the positive one below leaves
		// for the menu.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		p.frames(1);
		assertTrue(p.game().pause.isVisible());
		MenuTest.tap(p, P_EXIT);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		p.frames(1);
		assertEquals(Tag.TagID.MAINMENU, p.guide.getPanelTag());
		assertFalse(p.guide.inGame);
		p.play(0);
		MenuTest.tap(p, PAUSE);
		p.frames(25);
		MenuTest.tap(p, CLOSE);
		p.frames(25);
		assertFalse(p.game().pause.isVisible());
	}

	@Test
	public void leavingPausesAndComingBackAsksToGoOn() throws Exception {
		Player p = new Player();
		p.play(0);
		noItems(p);
		int time = p.game().remainTime;
		// While the activity is paused, 100 frames do not move the clock.
		p.controller.pause();
		p.frames(100);
		assertEquals(time, p.game().remainTime);
		p.controller.resume();
		assertEquals("点击确定继续游戏", alert());
		assertTrue(com.valroto.fish.Config.isPause());
		// The clock stays stopped until the dialog's positive button is pressed.
		p.frames(100);
		assertEquals(time, p.game().remainTime);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		p.frames(100);
		assertEquals(time - 2, p.game().remainTime);
	}

	@Test
	public void backKeyAsksToQuitAndCancelStays() throws Exception {
		Player p = new Player();
		// The back key asks before quitting, and the negative button leaves the activity running.
		p.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定退出游戏?", alert());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		p.frames(1);
		assertFalse(p.activity.isFinishing());
	}
}
