/*
 * Drives the game's start-up on an 800x480 landscape configuration and prints where it ends up. It
 * builds foxMain and polls real time for the activity foxMain starts. It then builds that activity
 * from the same intent and steps Robolectric's main looper until Config.guide reports the MAINMENU
 * panel.
 */
package com.valroto.fish.bylhzz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valroto.fish.Config;
import com.valroto.fish.Tag;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: does Android's part on an 800x480 landscape display, as the launcher
 * would. Run it with mvn -B test -Dtest=StartExample.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h480dp-land")
public class StartExample {
	@Test
	public void start() throws Exception {
		Robolectric.buildActivity(foxMain.class).setup();
		Intent next = null;
		// Polls every 100 ms of real time for up to 10 s; if nothing starts, next stays null and
		// the print below throws.
		for (long end = System.currentTimeMillis() + 10000; next == null
				&& System.currentTimeMillis() < end; Thread.sleep(100)) {
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		System.out.println("foxMain started " + next.getComponent().getShortClassName());
		Robolectric.buildActivity(DiaoyuActivity.class, next).setup();
		// Stops at the menu or after 500 steps of 20 ms, which is 10 s of looper time; the final
		// print shows the panel actually reached.
		for (int i = 0; i < 500 && Config.guide.getPanelTag() != Tag.TagID.MAINMENU; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		System.out.println("Screen: " + Config.guide.getClass().getSimpleName() + ", panel: "
				+ Config.guide.getPanelTag());
	}
}
