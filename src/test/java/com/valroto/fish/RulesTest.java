/*
 * Checks the game rules the other tests rely on: score targets and unlocking per gate, hook and
 * weight limits per boat level, time items, and the parsing and layout helpers. timeOut forces a
 * gate to end at a chosen score so that a target can be tested one point below and exactly at it.
 * The last tests call Questions, StringLayout and CTool directly, without a game.
 */
package com.valroto.fish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valroto.common.CTool;
import com.valroto.common.Const;
import com.valroto.common.StringLayout;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.loon.framework.android.game.core.graphics.LFont;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class RulesTest {
	/** Lets the time run out with the given score and waits for the result. */
	static byte timeOut(Player p, int score) {
		// Items are moved away so that none changes the score or the time while the clock runs
		// out.
		GameScreen game = p.game();
		PlayTest.noItems(p);
		game.myScore = score;
		game.remainTime = 0;
		p.frames(50);
		Player.until(() -> game.getPanelTag() == Tag.TagID.GAMERESULT && !com.valroto.fish.Config.isPause());
		return game.getResult();
	}

	@Test
	public void targetPerGateAndTheUnlockOnSuccess() throws Exception {
		// Opens gates 1 and 3; gate 2 stays locked until gate 1 is won.
		Player.save("1", 0);
		Player.save("3", 0);
		Player p = new Player();
		p.play(1);
		// Gate 1 needs 800: 799 fails and leaves index 2 locked at -1, while 800 wins and opens
		// it.
		assertEquals(GameScreen.R_Fail, timeOut(p, 799));
		p.tap(400, 300);
		p.frames(60);
		assertEquals(-1, GameRms.getInstance().getGate()[2]);
		assertEquals(GameScreen.R_Succeed, timeOut(p, 800));
		assertEquals(0, GameRms.getInstance().getGate()[2]);
		// The next gate after 1 is the trial gate 2, which sends an unpaid player back to the main
		// menu.
		p.tap(400, 300);
		p.frames(60);
		Player.until(() -> p.guide.getPanelTag() == Tag.TagID.MAINMENU && !com.valroto.fish.Config.isPause());
		p.frames(1);
		p.play(3);
		// Gate 3 needs 3200, and winning it opens index 4.
		assertEquals(GameScreen.R_Fail, timeOut(p, 3199));
		p.tap(400, 300);
		p.frames(60);
		assertEquals(GameScreen.R_Succeed, timeOut(p, 3200));
		assertEquals(0, GameRms.getInstance().getGate()[4]);
	}

	@Test
	public void hookHoldsMoreFishOnABiggerBoatAndAFullBoatTakesNoMore() throws Exception {
		Player p = new Player();
		p.play(0);
		Fisher fisher = p.game().fisher;
		for (int level = 0; level <= 2; level++) {
			GameRms.getInstance().saveBoatLevel(level);
			fisher.init(level);
			int hooked = 0;
			while (fisher.cangou()) {
				fisher.gouYu(new Fish(0, p.game()));
				hooked++;
			}
			// The hook takes level * 2 + 2 fish, so 2, 4 and 6 for levels 0 to 2.
			assertEquals(level * 2 + 2, hooked);
		}
		GameRms.getInstance().saveBoatLevel(0);
		fisher.init(0);
		// At capacity minus one, one more load of 5 is still taken, going 4 over; after that even
		// 1 is refused.
		assertTrue(fisher.addWeight(Const.boatChengzai[0] - 1));
		assertTrue(fisher.addWeight(5));
		assertFalse(fisher.addWeight(1));
	}

	@Test
	public void timeItemsAddUpToTheMaximum() throws Exception {
		Player p = new Player();
		p.play(0);
		GameScreen game = p.game();
		// Each row is {time before, time after}: a time item adds 20, and 110 stops at 120.
		int[][] cases = { { 50, 70 }, { 110, 120 } };
		for (int[] c : cases) {
			game.remainTime = c[0];
			UnFish item = new UnFish((byte) UnFish.UNFISH_TIME);
			// An item at the boat's x and at y 140 is one the boat picks up.
			item.setDrawx(Fisher.moveX);
			item.setDrawy(140);
			Vector<UnFish> items = new Vector<UnFish>();
			items.add(item);
			game.fisher.checkDaoju(items);
			assertEquals(c[1], game.remainTime);
		}
	}

	@Test
	public void questionsParseARecord() {
		// A record is split at each $: right answer, question, three answers, score, gold.
		Questions q = new Questions("2$Q$a$b$c$15$10");
		assertEquals(2, q.getRightAnswer());
		assertEquals("Q", q.getContent());
		assertArrayEquals(new String[] { "a", "b", "c" }, q.getAnswers());
		assertEquals(15, q.getScore());
		assertEquals(10, q.getGold());
	}

	@Test
	public void stringLayoutBreaksLinesWithinTheWidthAndPages() {
		LFont font = LFont.getFont(20);
		// The width fits exactly ten digits, and every line must stay below it, so no line holds
		// ten.
		int width = font.stringWidth("0123456789");
		String text = "01234567890123456789012345678901234567890123456789\nend";
		StringLayout layout = new StringLayout();
		// The page height holds two lines of font height plus 2.
		Vector<String> lines = layout.init(text, font, 0, 0, width, (font.getHeight() + 2) * 2, 2);
		for (String line : lines) {
			assertTrue(font.stringWidth(line) < width);
		}
		// Joining the lines gives back the text without its newline, so breaks lose no character
		// and the newline puts "end" on a line of its own.
		assertEquals(text.replace("\n", ""), String.join("", lines));
		assertEquals("end", lines.lastElement());
		assertEquals(2, layout.getPageLine());
		assertFalse(layout.hasPrev());
		while (layout.hasNext()) {
			layout.next();
		}
		// Paging to the end leaves the last two lines on the page, and prev steps back one line.
		assertEquals(lines.size() - 2, layout.getcurrLine());
		layout.prev();
		assertEquals(lines.size() - 3, layout.getcurrLine());
	}

	@Test
	public void collisionsRandomBoundsAndSplit() {
		int[] r = { 10, 10, 20, 20 };
		// The left and top edges count as inside; x 30 is 10 + 20, one past the right edge.
		assertTrue(CTool.collision(r, 10, 10));
		assertFalse(CTool.collision(r, 30, 20));
		assertFalse(CTool.collision(null, 10, 10));
		// A rectangle starting at 29 overlaps, and one starting at 30 only touches.
		assertTrue(CTool.collision(r, new int[] { 29, 29, 5, 5 }));
		assertFalse(CTool.collision(r, new int[] { 30, 10, 5, 5 }));
		assertFalse(CTool.collision(r, null));
		boolean[] seen = new boolean[3];
		for (int i = 0; i < 300; i++) {
			int v = CTool.getRandomAbs(-3, -5);
			assertTrue(v >= -5 && v <= -3);
			// v + 5 maps -5..-3 to 0..2, and after 300 draws all three values must have come up.
			seen[v + 5] = true;
			float f = CTool.getRandomFloatAbs(4f, 1f);
			assertTrue(f >= 1f && f <= 4f);
		}
		assertArrayEquals(new boolean[] { true, true, true }, seen);
		// The delimiter is plain text, so "." is not special, and "$$" leaves an empty part
		// between the two.
		assertArrayEquals(new String[] { "a", "", "b.c" }, CTool.split("a$$b.c", "$"));
	}
}
