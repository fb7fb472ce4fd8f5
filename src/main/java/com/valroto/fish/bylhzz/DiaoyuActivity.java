/*
 * Runs the game on the LGame framework, starting on the guide screen at an 800x480 fill-mode size.
 * After the screen is shown, it sets up SMS billing on a background thread by filling MMCostDemo's
 * static listener and purchase fields. The systemPause field tracks each pause and resume, so
 * coming back from the background freezes the game behind a modal dialog. Confirming that dialog
 * restores music and unpauses the game. The Back key asks before exiting the process.
 */
package com.valroto.fish.bylhzz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.valroto.fish.Config;
import com.valroto.fish.GuideScreen;
import com.valroto.fish.SoundsResources;
import com.valroto.fish.bylhzzbilling.IAPListener;
import com.valroto.fish.bylhzzbilling.MMCostDemo;

import mm.sms.purchasesdk.SMSPurchase;

import org.loon.framework.android.game.LGameAndroid2DActivity;
import org.loon.framework.android.game.LMode;
import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;

public class DiaoyuActivity extends LGameAndroid2DActivity {
	public static final String APPID = "YOUR_APP_ID";
	public static final String APPKEY = "YOUR_APP_KEY";

	@Override
	public void onMain() {
		setupGravity();
		initialization(800, 480, true, LMode.Fill);
		setScreen(Config.guide = new GuideScreen());
		initConfig();
		setShowLogo(false);
		setShowFPS(false);
		setFPS(50);
		showScreen();
		// MMCostDemo.purchase and mListener are only assigned once this thread runs initData, so
		// billing calls depend on it having finished.
		new Thread() {
			public void run() {
				initData();
			}
		}.start();

	}

	/* 设置游戏信息 */
	private void initConfig() {
		Config.getConfig().setAboutInfo(
				"游戏名称：疯狂钓鱼达人2" + "\n版权所有：示例软件有限公司"
						+ "\n客服电话：000-00000000"
						+ "\n客服邮箱：support@studio.example " + "\n游戏版本：1.0");
	}

	private void initData() {
		MMCostDemo.mListener = new IAPListener();
		MMCostDemo.purchase = SMSPurchase.getInstance();
		// Each SDK call has its own try block, so a failure in setAppInfo still lets smsInit run.
		try {
			MMCostDemo.purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			MMCostDemo.purchase.smsInit(this, MMCostDemo.mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * -1 means idle and 1 means paused by the system; 2 is set only for the moment the resume
	 * dialog opens. A value of 0 set through setSystemPause keeps music playing on pause and,
	 * since it is not turned into 1, shows no dialog on resume.
	 */
	private int systemPause = -1;

	@Override
	public void onGamePaused() {
		if (systemPause != 0) {
			if (SoundsResources.musicOpen
					&& SoundsResources.getMusic("bg.ogg") != null)
				SoundsResources.getMusic("bg.ogg").pause();
		}
		if (systemPause == -1)
			systemPause = 1;
	}

	@Override
	public void onGameResumed() {
		// Only a pause that began from -1 reaches here as 1 and shows the dialog; the field is
		// reset to -1 on every resume either way.
		if (systemPause == 1) {
			systemPause = 2;
			Config.setPause(true);
			showSystemPauseDialog("");
		}
		systemPause = -1;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showAndroidConfim(new LInput.ClickListener() {

				public void clicked() {
					LSystem.exit();
					System.exit(0);
				}

				public void cancled() {

				}
			}, "温馨提示", "确定退出游戏?");
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent e) {
		return true;
	}

	/**
	 * The dialog cannot be cancelled, so the game stays paused until the button is tapped, which
	 * replays looping bg.ogg only if music is enabled.
	 */
	void showSystemPauseDialog(String pMessage) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("点击确定继续游戏").setTitle("提示").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface pDialog,
							final int pId) {
						if (SoundsResources.musicOpen
								&& SoundsResources.getMusic("bg.ogg") != null) {
							SoundsResources.playMusic("bg.ogg", true);
						}
						Config.setPause(false);
					}
				});
		builder.create().show();
	}

	public void setSystemPause(int value) {
		systemPause = value;
	}
}
