/*
 * Lazily created singleton that starts SMS orders and applies their results. sms stores the id,
 * pauses the game and submits a pay code through static fields that DiaoyuActivity fills.
 * IAPListener later calls paySuccess or payFail, which branch on that stored id.
 */
package com.valroto.fish.bylhzzbilling;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.fish.Config;
import com.valroto.fish.GameRms;
import com.valroto.fish.GameScreen;
import com.valroto.fish.Tag;

import mm.sms.purchasesdk.SMSPurchase;

import org.loon.framework.android.game.core.LSystem;

public class MMCostDemo {
	private static MMCostDemo instance;
	public static final String Pay_Reciever="com.valroto.fish.mm.cost";
	public static IAPListener mListener;
	public static SMSPurchase purchase;
	private SharedPreferences sharedPreferences = null;
	SharedPreferences.Editor editor = null;
	private String TAG="naxiaoqidiaoyumm";
	private int orderId=0;
	/**
	 * Needs LSystem.getActivity() to return the running activity, so getInstance should first be
	 * called after the game activity exists.
	 */
	public MMCostDemo() {
		if (sharedPreferences == null) {
			sharedPreferences = LSystem.getActivity().getSharedPreferences(
					TAG, Context.MODE_PRIVATE);
			editor = sharedPreferences.edit();
		}
	}

	public static MMCostDemo getInstance() {
		if (instance == null) {
			instance = new MMCostDemo();
		}
		return instance;
	}
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public void sms(int id) {
		orderId = id;
		Config.setPause(true);
		String code = "";
		switch (id) {
		case 0:
			// 开通所有的功能和关闭试玩
			code="YOUR_PAYCODE_0";
			break;
		case 1:
		code="YOUR_PAYCODE_1";
			break;
		case 2:
			code="YOUR_PAYCODE_2";
			break;
		case 3:
			code="YOUR_PAYCODE_3";

			break;
		case 4:
			code="YOUR_PAYCODE_4";

			break;
		case 5:
			code="YOUR_PAYCODE_5";

			break;
		case 6:
			code="YOUR_PAYCODE_6";

			break;
		default:
			break;
		}
		purchase.smsOrder(LSystem.getActivity(), code, mListener);
	}

	/** 点支付成功 **/
	public void paySuccess(int index) {
		if (orderId == 0) {
			getInstance().saveFree();//保存已经购买
		} else if (orderId==1) {
			GameScreen.isSendFuHuo=false;
			Config.guide.gScreen.addRemainTime(Config.guide.gScreen.getMaxTime());
		} else if (orderId>=2) {
			GameRms.getInstance().buyProps(orderId-2);
		}
	}

	/** 点支付失败 **/
	public void payFail(int index) {
		// A failed order 0 returns to the main menu and a failed order 1 ends the round; other
		// orders change nothing.
		if (orderId == 0) {
			Config.guide.runIndexScreen(0);
			Config.guide.setPanelTag(Tag.TagID.MAINMENU);
		} else if (orderId==1) {
			GameScreen.isSendFuHuo=false;
			Config.guide.gScreen.isOver();
		}
	}
	public void saveFree() {
		editor.putBoolean("pay", true);
		editor.commit();
	}
	public boolean checkFree() {
		return sharedPreferences.getBoolean("pay", false);
	}
}
