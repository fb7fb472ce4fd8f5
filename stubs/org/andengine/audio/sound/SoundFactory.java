/* Stand-in for AndEngine's audio (not served by any registry here): checks that the asset is there. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String basePath = "";

	public static void setAssetBasePath(String path) {
		basePath = path;
	}

	/** Throws IOException when the asset is missing. */
	public static Sound createSoundFromAsset(SoundManager manager,
			Context context, String name) throws IOException {
		context.getAssets().open(basePath + name).close();
		return new Sound();
	}
}
