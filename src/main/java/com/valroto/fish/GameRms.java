/*
 * Keeps game progress in one SharedPreferences store named by TAG: gate states, prop counts, the
 * transfer prop count, money and boat level. All values are read once in the private constructor,
 * and getInstance builds that single object lazily, so the first call needs LSystem's activity.
 * Each save method updates the field and commits the editor straight away.
 */
package com.valroto.fish;

import android.content.SharedPreferences;

import org.loon.framework.android.game.core.LSystem;

public class GameRms {
	private static GameRms instance = null;
	public static String TAG = "XiaoQiDiaoyu";
	private SharedPreferences sharedPreferences = LSystem.getActivity()
			.getSharedPreferences(TAG, 1);
	SharedPreferences.Editor editor = sharedPreferences

	.edit();
	//关卡状态，0表示已开启，-1表示未开启
	private int[] gate = new int[15];
	private int allMoney = 999;
	//所有道具
	private int[] daoju = new int[3+1+1];
	//传递道具数量
	private int chuanDaoju = 0;
	private int boatLevel = 0;
	private int money;
	
	public int getChuanDaoju() {
		return chuanDaoju;
	}
	public void saveChuanDaoju(int v) {
		chuanDaoju = v;
		editor.putInt("chuanDaoju", chuanDaoju);
		editor.commit();
	}

	private GameRms() {
		daoju = new int[3+1+1];
		for (int i = 0; i < daoju.length; i++) {
			if(i==0||i==1){
				daoju[i] = sharedPreferences.getInt("daoju" + i, 0);
			}else{
				daoju[i] = sharedPreferences.getInt("daoju" + i, 1);
			}
		}
		gate[0] = 0;
		for (int i = 1; i < gate.length; i++) {
			gate[i] = sharedPreferences.getInt(i + "", -1);
		}
		money = sharedPreferences.getInt("money", 100);
		boatLevel = sharedPreferences.getInt("level", 0);
		chuanDaoju = sharedPreferences.getInt("chuanDaoju", 0);
	}

	public static GameRms getInstance() {
		if (instance == null) {
			instance = new GameRms();
		}
		return instance;
	}

	public int[] getGate() {
		return gate;
	}

	public void saveGate(int g) {
		// Opens the gate after g; for the last gate, g 14, nothing is written.
		if ((g + 1) <= gate.length - 1) {
			gate[g + 1] = 0;// 开启下一关
			editor.putInt((g + 1) + "", 0);
			editor.commit();
		}
	}

	public void saveBoatLevel(int level) {
		boatLevel = level;
		editor.putInt("level", level);
		editor.commit();
	}

	public int getBoatLevel() {
		return boatLevel;
	}

	// 购买道具
	public void buyProps(int type) {
		// 是否是传送道具
		if (type == 0) {
			chuanDaoju++;
			editor.putInt("chuanDaoju", chuanDaoju);
			editor.commit();
		}
		daoju[type]++;
		editor.putInt("daoju" + type, daoju[type]);
		editor.commit();
	}

	// 获得可使用道具
	public int[] getDaoju() {
		return daoju;
	}

	public void useDaoju(int type) {
	}

	//消耗道具
	public void eventDaoju(int type) {
		// Lowers the slot by one and stores it under "daoju" plus the type.
		daoju[type]--;
		editor.putInt("daoju" + type, daoju[type]);
		editor.commit();
	}

	public void saveMoney(int money) {
		this.money = money;
		editor.putInt("money", money);
		editor.commit();
	}

	public int getMoney() {
		return money;
	}

	public void saveDoPlayWay(int playway) {
		editor.putInt("doplayway", playway);
		editor.commit();		
	}
	public int getDoPlayWay() {
		// Read from storage on every call rather than kept in a field.
		int playway = sharedPreferences.getInt("doplayway", 0);	
		return playway;
	}
}
