/* Stand-in for AndEngine's audio (not served by any registry here): there is no sound device. */
package org.andengine.audio.sound;

public class SoundManager {
}
