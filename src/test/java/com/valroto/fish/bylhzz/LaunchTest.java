/*
 * Checks under Robolectric that building foxMain shows the fox drawable as the background of its
 * content's first child, then after about two seconds of real time starts DiaoyuActivity and
 * finishes itself.
 */
package com.valroto.fish.bylhzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher shows the splash, then after two seconds opens the game. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashThenTheGame() throws Exception {
		// Taken before setup, so the measured time includes creating the splash.
		long start = System.currentTimeMillis();
		foxMain splash = Robolectric.buildActivity(foxMain.class).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(R.drawable.fox, shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());
		Intent next = null;
		// Polls every 50 ms of real time for up to 10 s; if nothing starts, next stays null and
		// the class-name check throws a NullPointerException.
		while (next == null && System.currentTimeMillis() - start < 10000) {
			Thread.sleep(50);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		// The bound of 1900 rather than 2000 allows the start to come up to 100 ms early.
		assertTrue(System.currentTimeMillis() - start >= 1900);
		assertEquals(DiaoyuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
