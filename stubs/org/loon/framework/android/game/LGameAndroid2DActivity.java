/*
 * Stand-in for the LGame engine (not served by any registry here): the activity that holds the screens,
 * runs the frame loop on the main looper, draws each frame onto a game-sized bitmap stretched over its
 * view, and hands touches, tilts and its pause and resume to the game.
 */
package org.loon.framework.android.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

public abstract class LGameAndroid2DActivity extends Activity {
	private final ArrayList<Screen> screens = new ArrayList<Screen>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Screen current;
	private int width = 800;
	private int height = 480;
	private long frameDelay = 20;
	private long lastFrame;
	private boolean showLogo;
	private boolean showFPS;
	private Bitmap frame;
	private LGraphics graphics;
	private View view;

	private final Runnable loop = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			current.alter(new LTimerContext(now - lastFrame));
			lastFrame = now;
			graphics.clear(current.getBackground().getARGB());
			current.draw(graphics);
			view.invalidate();
			handler.postDelayed(this, frameDelay);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LSystem.setActivity(this);
		onMain();
	}

	public abstract void onMain();

	/**
	 * This stub ignores the mode argument, and onDraw always stretches the frame over the whole
	 * view, whereas LGame uses the LMode value to choose how the game area is fitted to the
	 * screen.
	 */
	public void initialization(int width, int height, boolean landscape,
			LMode mode) {
		this.width = width;
		this.height = height;
		setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public int getGameWidth() {
		return width;
	}

	public int getGameHeight() {
		return height;
	}

	/**
	 * This stub stores showLogo and showFPS but never reads them, so no startup logo or frame-rate
	 * counter is ever drawn, unlike LGame, which draws them when they are set.
	 */
	public void setShowLogo(boolean showLogo) {
		this.showLogo = showLogo;
	}

	public void setShowFPS(boolean showFPS) {
		this.showFPS = showFPS;
	}

	public void setFPS(int fps) {
		frameDelay = 1000 / fps;
	}

	public void setScreen(Screen screen) {
		screens.clear();
		screens.add(screen);
		show(screen);
	}

	public void addScreen(Screen screen) {
		screens.add(screen);
	}

	public void runIndexScreen(int index) {
		show(screens.get(index));
	}

	public void runNextScreen() {
		show(screens.get((screens.indexOf(current) + 1) % screens.size()));
	}

	private void show(Screen screen) {
		current = screen;
		screen.onLoad();
		screen.onShow();
	}

	/** Puts the game's view on screen and starts the frame loop. */
	public void showScreen() {
		frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		graphics = new LGraphics(new Canvas(frame), width, height);
		view = new View(this) {
			@Override
			protected void onDraw(Canvas canvas) {
				canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
			}

			@Override
			public boolean onTouchEvent(MotionEvent e) {
				Screen.LTouch t = new Screen.LTouch(e.getX() * width / getWidth(),
						e.getY() * height / getHeight());
				switch (e.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					current.onTouchDown(t);
					break;
				case MotionEvent.ACTION_MOVE:
					current.onTouchMove(t);
					break;
				case MotionEvent.ACTION_UP:
					current.onTouchUp(t);
					break;
				}
				return true;
			}
		};
		setContentView(view);
		start();
	}

	/** (Re)starts the frame loop, counting time from now. */
	private void start() {
		stop();
		lastFrame = SystemClock.uptimeMillis();
		handler.post(loop);
	}

	/** Stops the frame loop. */
	public void stop() {
		handler.removeCallbacks(loop);
	}

	/** Tilts reach the current screen's onDirection. */
	public void setupGravity() {
		SensorManager manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			return;
		}
		manager.registerListener(new SensorEventListener() {
			public void onSensorChanged(SensorEvent e) {
				float y = e.values[1];
				Screen.SensorDirection dir = y > 0 ? Screen.SensorDirection.RIGHT
						: y < 0 ? Screen.SensorDirection.LEFT
								: Screen.SensorDirection.EMPTY;
				if (current != null) {
					current.onDirection(dir, e.values[0], y, e.values[2]);
				}
			}

			public void onAccuracyChanged(Sensor s, int accuracy) {
			}
		}, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void showAndroidConfim(LInput.ClickListener listener, String title,
			String message) {
		showDialog(listener, title, message, true);
	}

	public void showDialog(final LInput.ClickListener listener, String title,
			String message, boolean cancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title)
				.setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.clicked();
					}
				});
		if (cancel) {
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					listener.cancled();
				}
			});
		}
		builder.create().show();
	}

	public void onGamePaused() {
	}

	public void onGameResumed() {
	}

	/** The frame loop stops while the activity is away. */
	@Override
	protected void onPause() {
		super.onPause();
		stop();
		onGamePaused();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (graphics != null) {
			start();
		}
		onGameResumed();
	}

	@Override
	protected void onDestroy() {
		stop();
		super.onDestroy();
	}
}
