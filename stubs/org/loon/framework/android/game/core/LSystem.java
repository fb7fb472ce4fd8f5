/* Stand-in for the LGame engine (not served by any registry here): the running activity and helpers. */
package org.loon.framework.android.game.core;

import java.util.Random;

import org.loon.framework.android.game.LGameAndroid2DActivity;

public class LSystem {
	static LGameAndroid2DActivity activity;
	private static final Random random = new Random();

	public static class SystemHandler {
		public LGameAndroid2DActivity getLGameActivity() {
			return activity;
		}
	}

	public static void setActivity(LGameAndroid2DActivity a) {
		activity = a;
	}

	public static LGameAndroid2DActivity getActivity() {
		return activity;
	}

	public static SystemHandler getSystemHandler() {
		return new SystemHandler();
	}

	/** A random int from min to max, both ends included. */
	public static int getRandom(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	/** Stops the frame loop and finishes the activity. */
	public static void exit() {
		activity.stop();
		activity.finish();
	}
}
