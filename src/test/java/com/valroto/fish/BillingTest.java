/*
 * Drives the shop, a trial gate and a revival with billing answering paid, then checks the results
 * in saved state and in play. Each test builds a fresh Player, which clears static state, so
 * paid() must set the flag after the constructor runs. The last test calls the purchase SDK's
 * app-info check directly, without the game.
 */
package com.valroto.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valroto.fish.bylhzzbilling.MMCostDemo;

import mm.sms.purchasesdk.PurchaseInternal;
import mm.sms.purchasesdk.auth.AuthChecker;
import mm.sms.purchasesdk.util.PurchaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Orders that the billing stand-in, set by the test itself, answers paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class BillingTest {
	/**
	 * Player's constructor resets AuthChecker.paid to false, so the flag is set only after the
	 * Player exists.
	 */
	static Player paid() throws Exception {
		Player p = new Player();
		AuthChecker.paid = true;
		return p;
	}

	@Test
	public void paidOrdersAddGoodsThatAreKeptAndUsedInPlay() throws Exception {
		Player p = paid();
		MenuTest.tap(p, MenuTest.SHOP);
		// Item i is tapped at x = 180 + 110 * i, so 180, 290, 400, 510 and 620 at y 220, and each
		// is ordered and paid before the next.
		for (int i = 0; i < 5; i++) {
			p.tap(180 + 110 * i, 220);
			MenuTest.tap(p, MenuTest.BUY);
			p.billing();
		}
		int[] bought = { 1, 1, 2, 2, 2 };
		assertEquals(java.util.Arrays.toString(bought), java.util.Arrays.toString(GameRms.getInstance().getDaoju()));
		GameRms rms = GameRms.getInstance();
		MenuTest.tap(p, MenuTest.BACK);
		// Slot 0 on the goods bar raises the boat level to 1 and uses up its item; slot 1 turns on
		// the special line and uses up its item.
		p.play(0);
		PlayTest.goods(p, 0);
		assertEquals(1, rms.getBoatLevel());
		assertEquals(0, rms.getDaoju()[0]);
		PlayTest.goods(p, 1);
		assertTrue(p.game().fisher.chaojiYuxian());
		assertEquals(0, rms.getDaoju()[1]);
		assertEquals(2, p.game().aTip.size());
		// Clearing the singleton makes getInstance build a new GameRms from saved preferences, so
		// the asserts below check what was stored, not what was held in memory.
		java.lang.reflect.Field instance = GameRms.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		assertEquals(1, GameRms.getInstance().getChuanDaoju());
		assertEquals("[0, 0, 2, 2, 2]", java.util.Arrays.toString(GameRms.getInstance().getDaoju()));
	}

	@Test
	public void paidTrialKeepsTheFullVersion() throws Exception {
		// Saving 0 under key "2" opens gate index 2 before the game reads its state.
		Player.save("2", 0);
		Player p = paid();
		p.play(2);
		Player.until(() -> !com.valroto.fish.Config.isPause());
		assertTrue(MMCostDemo.getInstance().checkFree());
		p.frames(1);
		assertEquals(Tag.TagID.PLAYING, p.game().getPanelTag());
	}

	@Test
	public void paidRevivalRefillsTheTime() throws Exception {
		Player p = paid();
		p.play(0);
		// With no time left, 50 frames (one second) reach the revival order; once it is paid, the
		// clock is back at the gate's maximum.
		p.game().remainTime = 0;
		p.frames(50);
		Player.until(() -> !GameScreen.isSendFuHuo && !com.valroto.fish.Config.isPause());
		assertEquals(p.game().getMaxTime(), p.game().remainTime);
		assertEquals(Tag.TagID.PLAYING, p.game().getPanelTag());
	}

	@Test
	public void blankAppIdOrKeyIsRefused() {
		String[][] cases = { { null, "key" }, { " ", "key" }, { "id", "" }, { "id", "\t" }, { "id", "key" } };
		// codes[i] is the answer expected for cases[i]: a null or blank id or key gives 1101, and
		// only the last pair gives 1000.
		int[] codes = { 1101, 1101, 1101, 1101, 1000 };
		for (int i = 0; i < cases.length; i++) {
			PurchaseConfig.setAppInfo(cases[i][0], cases[i][1]);
			assertEquals(codes[i], PurchaseInternal.verifyAppInfo(RuntimeEnvironment.getApplication()));
		}
	}
}
