package com.valroto.fish;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.common.CTool;
import com.valroto.fish.bylhzz.DiaoyuActivity;
import com.valroto.fish.bylhzzbilling.MMCostDemo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import mm.sms.purchasesdk.auth.AuthChecker;
import mm.sms.purchasesdk.state.PurchaseState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedLooper;

/** Test helper: runs DiaoyuActivity under Robolectric and drives it as a player would. */
public class Player {
	public final ActivityController<DiaoyuActivity> controller;
	public final DiaoyuActivity activity;
	public final GuideScreen guide;

	/** Clears what one run leaves in static fields, for a fresh game. */
	public static void reset() throws Exception {
		for (Class<?> c : new Class<?>[] { GameRms.class, MMCostDemo.class }) {
			java.lang.reflect.Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		SoundsResources.soundOpen = true;
		SoundsResources.musicOpen = true;
		SoundsResources.HashSound.clear();
		SoundsResources.HashMusic.clear();
		GameScreen.isSendFuHuo = false;
		AuthChecker.paid = false;
		CTool.ClearImg();
	}

	/** Saved state the game reads when it starts. */
	public static void save(String key, int value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(GameRms.TAG, Context.MODE_PRIVATE)
				.edit().putInt(key, value).commit();
	}

	/** Starts the game and runs it to the main menu with billing initialised. */
	public Player() throws Exception {
		reset();
		controller = Robolectric.buildActivity(DiaoyuActivity.class).setup();
		activity = controller.get();
		Config.setPause(false);
		guide = Config.guide;
		for (int i = 0; i < 100 && guide.getPanelTag() != Tag.TagID.MAINMENU; i++) {
			frames(1);
		}
		frames(1);
		until(() -> !ShadowLog.getLogsForTag("TaskThread").isEmpty() && PurchaseState.step == 0);
	}

	/** Runs n frames of 20 ms. */
	public void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20L * n));
	}

	/** Lets the main looper take what other threads post, until done. */
	public static void until(BooleanSupplier done) {
		ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean();) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			main.poll(50);
			main.idle();
		}
	}

	/** Waits for the billing answer, which unpauses the game. */
	public void billing() {
		until(() -> !Config.isPause());
	}

	/** How many orders billing has refused so far. */
	public static long refused() {
		return ShadowLog.getLogsForTag("PurchaseInternal").stream()
				.filter(l -> l.msg.equals(" order fail =1201")).count();
	}

	public View view() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A touch at game pixels x, y. */
	public void touch(int action, int x, int y) {
		View v = view();
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
				x * v.getWidth() / 800f, y * v.getHeight() / 480f, 0));
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public GameScreen game() {
		return guide.gScreen;
	}

	/** Picks gate index from the main menu and runs the loading to PLAYING. */
	public void play(int index) {
		tap(400, 370);
		tap(170 + index % 5 * 100 + 40, 125 + index / 5 * 95 + 40);
		for (int i = 0; i < 100 && game().getPanelTag() != Tag.TagID.PLAYING; i++) {
			frames(1);
		}
		frames(1);
	}
}
