/* Stand-in for AndEngine's audio (not served by any registry here): there is no sound device, nothing plays. */
package org.andengine.audio.music;

public class Music {
	public void setLooping(boolean looping) {
	}

	public void play() {
	}

	public void pause() {
	}
}
