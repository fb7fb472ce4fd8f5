/* Stand-in for AndEngine's audio (not served by any registry here): there is no sound device, nothing plays. */
package org.andengine.audio.sound;

public class Sound {
	public void setLoopCount(int loopCount) {
	}

	public void play() {
	}
}
