/*
 * Plays the main menu as a player would, tapping fixed points on the 800 by 480 game screen and
 * reading panel tags, saved settings, log lines and alert dialogs. Each test starts from a new
 * Player, so billing refuses every order and the refused count starts at 0. alert() and the
 * coordinate arrays are also used by PlayTest and BillingTest.
 */
package com.valroto.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import mm.sms.purchasesdk.state.PurchaseState;
import mm.sms.purchasesdk.util.PurchaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The main menu and its panels, as a player taps them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MenuTest {
	/**
	 * Points {x, y} in game pixels; Player.touch scales them to the view's real size.
	 */
	static final int[] SOUND = { 50, 45 }, MUSIC = { 50, 115 }, OPTION = { 50, 185 },
			HELP = { 705, 40 }, ABOUT = { 775, 40 }, START = { 400, 370 }, SHOP = { 618, 320 },
			BACK = { 746, 443 }, BUY = { 66, 450 };

	static void tap(Player p, int[] at) {
		p.tap(at[0], at[1]);
	}

	/**
	 * Returns null when no dialog has been shown since start or since ShadowAlertDialog.reset().
	 */
	static String alert() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	@Test
	public void startLoadsSoundsBuildsTheGameAndShowsTheMenu() throws Exception {
		Player p = new Player();
		assertEquals(Tag.TagID.MAINMENU, p.guide.getPanelTag());
		assertNotNull(p.game());
		assertEquals(12, SoundsResources.HashSound.size());
		assertNotNull(SoundsResources.getMusic("bg.ogg"));
		// The billing thread logs this line once its activity check answers 1000.
		assertTrue(ShadowLog.getLogsForTag("TaskThread").stream()
				.anyMatch(l -> l.msg.equals("checkActive() retcode = 1000")));
		assertEquals(0, PurchaseState.step);
	}

	@Test
	public void soundAndMusicSwitch() throws Exception {
		Player p = new Player();
		tap(p, SOUND);
		assertFalse(SoundsResources.soundOpen);
		tap(p, SOUND);
		assertTrue(SoundsResources.soundOpen);
		tap(p, MUSIC);
		assertFalse(SoundsResources.musicOpen);
		tap(p, MUSIC);
		assertTrue(SoundsResources.musicOpen);
	}

	@Test
	public void helpAndBack() throws Exception {
		Player p = new Player();
		tap(p, HELP);
		assertEquals(Tag.TagID.HELP, p.guide.getPanelTag());
		tap(p, BACK);
		assertEquals(Tag.TagID.MAINMENU, p.guide.getPanelTag());
	}

	@Test
	public void aboutShowsTheTextTheActivitySet() throws Exception {
		Player p = new Player();
		tap(p, ABOUT);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("关于", shadowOf(d).getTitle().toString());
		assertEquals(com.valroto.fish.Config.getConfig().getAboutInfo(), alert());
		assertTrue(alert().contains("游戏版本：1.0"));
	}

	@Test
	public void optionKeepsTheControlOnBack() throws Exception {
		Player p = new Player();
		tap(p, OPTION);
		assertEquals(Tag.TagID.OPTION, p.guide.getPanelTag());
		// The control choice is saved only when the panel is left, so the value stays 0 until BACK
		// and then reads 1.
		p.tap(508, 275);
		assertEquals(0, GameRms.getInstance().getDoPlayWay());
		tap(p, BACK);
		assertEquals(Tag.TagID.MAINMENU, p.guide.getPanelTag());
		assertEquals(1, GameRms.getInstance().getDoPlayWay());
		tap(p, OPTION);
		p.tap(278, 275);
		tap(p, BACK);
		assertEquals(0, GameRms.getInstance().getDoPlayWay());
	}

	@Test
	public void shopOrdersThroughBillingWhichRefuses() throws Exception {
		Player p = new Player();
		tap(p, SHOP);
		assertEquals(Tag.TagID.SHOP, p.guide.getPanelTag());
		// x 400 picks the middle shop item, whose count at index 2 stays at 1 because the order is
		// refused.
		p.tap(400, 220);
		tap(p, BUY);
		p.billing();
		assertEquals(1, Player.refused());
		assertEquals("YOUR_PAYCODE_4", PurchaseConfig.getPaycode());
		assertEquals(1, GameRms.getInstance().getDaoju()[2]);
		tap(p, BACK);
		assertEquals(Tag.TagID.MAINMENU, p.guide.getPanelTag());
	}

	/** Boat upgrades bought plus the boat level may pass 1 only as 1 + 1. */
	@Test
	public void shopLimitsBoatUpgrades() throws Exception {
		// Saved before the Player is built, so GameRms reads 2 at start.
		Player.save("chuanDaoju", 2);
		Player p = new Player();
		GameRms rms = GameRms.getInstance();
		assertEquals(2, rms.getChuanDaoju());
		tap(p, SHOP);
		// Each row is {boat upgrades bought, boat level, blocked}; {2, 0, 1}, for example, gives
		// the upgrade alert, and no order reaches billing, so the refused count does not change.
		int[][] cases = { { 2, 0, 1 }, { 0, 2, 1 }, { 1, 1, 0 }, { 1, 0, 0 } };
		for (int[] c : cases) {
			// Clears old dialogs so that alert() returns null when this case shows none.
			ShadowAlertDialog.reset();
			rms.saveChuanDaoju(c[0]);
			rms.saveBoatLevel(c[1]);
			long refused = Player.refused();
			tap(p, BUY);
			assertEquals(c[2] == 1 ? "渔船只能升级两次,别浪费了" : null, alert());
			p.billing();
			// An order that is not blocked goes to billing and is refused, adding one; a blocked
			// one adds none.
			assertEquals(refused + 1 - c[2], Player.refused());
		}
	}

	@Test
	public void gateSelectAlertsOnLockedAndLoadsAnOpenGate() throws Exception {
		Player p = new Player();
		tap(p, START);
		assertEquals(Tag.TagID.SELECTGATE, p.guide.getPanelTag());
		// Cells are 100 pixels apart from x 210 (index 0, as in Player.play), so x 310 is gate
		// index 1, which is still locked.
		p.tap(310, 165);
		assertEquals("本关卡尚未开通！", alert());
		p.tap(210, 165);
		assertEquals(Tag.TagID.LOADING, p.game().getPanelTag());
		assertEquals(0, p.game().getCurrGate());
		// Sixty frames of 20 ms let the loading panel finish and hand over to PLAYING.
		p.frames(60);
		assertEquals(Tag.TagID.PLAYING, p.game().getPanelTag());
		assertTrue(p.guide.inGame);
	}
}
