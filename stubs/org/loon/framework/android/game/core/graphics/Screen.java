/* Stand-in for the LGame engine (not served by any registry here): a screen run by the activity's frame loop. */
package org.loon.framework.android.game.core.graphics;

import org.loon.framework.android.game.LGameAndroid2DActivity;
import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

public abstract class Screen {
	public enum SensorDirection {
		EMPTY, LEFT, RIGHT
	}

	/** A touch, in game pixels. */
	public static class LTouch {
		private final float x;
		private final float y;

		public LTouch(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public int x() {
			return (int) x;
		}

		public int y() {
			return (int) y;
		}

		public float getX() {
			return x;
		}
	}

	private LColor background = LColor.white;

	public abstract void onLoad();

	public abstract void alter(LTimerContext timer);

	public abstract void draw(LGraphics g);

	/** Runs each time the activity puts this screen on show, after onLoad(). */
	public void onShow() {
	}

	public void onTouchDown(LTouch e) {
	}

	public void onTouchMove(LTouch e) {
	}

	public void onTouchUp(LTouch e) {
	}

	public void onDirection(SensorDirection dir, float x, float y, float z) {
	}

	public void setBackground(LColor color) {
		background = color;
	}

	public LColor getBackground() {
		return background;
	}

	private LGameAndroid2DActivity game() {
		return LSystem.getActivity();
	}

	public int getWidth() {
		return game().getGameWidth();
	}

	public int getHeight() {
		return game().getGameHeight();
	}

	public int getHalfWidth() {
		return getWidth() / 2;
	}

	public int getHalfHeight() {
		return getHeight() / 2;
	}

	public void addScreen(Screen screen) {
		game().addScreen(screen);
	}

	public void runIndexScreen(int index) {
		game().runIndexScreen(index);
	}

	public void runNextScreen() {
		game().runNextScreen();
	}

	public void showAndroidAlert(LInput.ClickListener listener, String title,
			String message) {
		game().showDialog(listener, title, message, false);
	}

	/** There is no sound device: nothing plays. */
	public void playAssetsMusic(String name, boolean loop) {
	}
}
