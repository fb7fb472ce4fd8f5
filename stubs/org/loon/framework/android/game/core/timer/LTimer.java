/* Stand-in for the LGame engine (not served by any registry here): a timer fed by the frames. */
package org.loon.framework.android.game.core.timer;

public class LTimer {
	private final long delay;
	private long gathered = 0;

	public LTimer(long delay) {
		this.delay = delay;
	}

	/** True once each time delay milliseconds have gathered. */
	public boolean action(LTimerContext context) {
		gathered += context.timeSinceLastUpdate;
		if (gathered >= delay) {
			gathered -= delay;
			return true;
		}
		return false;
	}
}
