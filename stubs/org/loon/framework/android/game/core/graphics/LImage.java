/* Stand-in for the LGame engine (not served by any registry here): an image decoded from the assets. */
package org.loon.framework.android.game.core.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.loon.framework.android.game.core.LSystem;

public class LImage {
	private final Bitmap bitmap;

	private LImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** path is an asset name, bare or as "assets/name" or "/name". */
	public static LImage createImage(String path) {
		String name = path.startsWith("/") ? path.substring(1) : path;
		if (name.startsWith("assets/")) {
			name = name.substring("assets/".length());
		}
		try (InputStream in = LSystem.getActivity().getAssets().open(name)) {
			return new LImage(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + path, e);
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void dispose() {
		bitmap.recycle();
	}

	public boolean isClose() {
		return bitmap.isRecycled();
	}
}
