/* Stand-in for the LGame engine (not served by any registry here): what one frame hands to alter(). */
package org.loon.framework.android.game.core.timer;

public class LTimerContext {
	public long timeSinceLastUpdate;

	public LTimerContext(long timeSinceLastUpdate) {
		this.timeSinceLastUpdate = timeSinceLastUpdate;
	}
}
