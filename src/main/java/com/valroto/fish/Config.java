/*
 * Holds global settings: the fixed 800 by 480 logical screen, shared fonts, a pause flag and
 * shared screen objects are statics. A singleton carries text, font and record-name settings that
 * fall back to defaults while unset. getKeyId issues increasing ids starting at 300.
 */
package com.valroto.fish;

import com.valroto.view.CommView;

import org.loon.framework.android.game.core.graphics.LFont;

public class Config {

	public static final int LWIDTH = 800;
	public static final int LHEIGHT = 480;

	/**
	 * Static and shared by every caller; setPause and isPause only store and read it.
	 */
	private static boolean pause = false;
	public static final LFont Font27 = LFont.getFont(27);
	public static final LFont Font25 = LFont.getFont(25);
	public static final LFont Font30 = LFont.getFont(30);
	public static final LFont Font20 = LFont.getFont(20);
	public static CommView commView = new CommView();
	public static GuideScreen guide;

	public static void setPause(boolean pause) {
		Config.pause = pause;
	}

	/**
	 * 是否暂停
	 * 
	 * @return
	 */
	public static boolean isPause() {
		return pause;
	}

	/**
	 * Created during static initialization, after the fonts and commView above; the constructor is
	 * private, so this is the only instance.
	 */
	private static Config config = new Config();

	private Config() {
	};

	public static Config getConfig() {
		return config;
	}

	/**
	 * 设定软件显示内容区域的宽度
	 * 
	 * @return 宽
	 */
	public int getWidth() {
		return Config.LWIDTH;
	}

	/**
	 * 设定软件显示内容区域的高度
	 * 
	 * @return 高
	 */
	public int getHeight() {
		return Config.LHEIGHT;
	}

	/**
	 * 获取about界面中显示的信息(版本、版权等).
	 * 
	 * @return 关于信息文字.
	 */
	public String getAboutInfo() {
		// Null means unset, so passing null to setAboutInfo brings the built-in text back; the
		// help text works the same way.
		return aboutInfo == null ? "客服邮箱：\n"
				+ "service@mail.example\n"
				+ "版本：V1.0\n"
				+ "开发商：示例游戏工作室" : aboutInfo;
	}

	/**
	 * 设置about界面中显示的信息(版本、版权等).
	 * 
	 * @param s
	 *            关于信息文字.
	 */
	public void setAboutInfo(String s) {
		aboutInfo = s;
	}

	/**
	 * 获取help界面中显示的信息(帮助).
	 * 
	 * @return 帮助信息文字.
	 */
	public String getHelpInfo() {
		return helpInfo == null ? "示例游戏工作室" : helpInfo;
	}

	/**
	 * 设置help界面中显示的信息(帮助).
	 * 
	 * @param s
	 *            帮助信息文字.
	 */
	public void setHelpInfo(String s) {
		helpInfo = s;
	}

	/**
	 * 获取游戏默认字体
	 * 
	 * @return 游戏默认字体
	 */
	public LFont getDefaultFont() {
		return defaultFont;
	}

	/**
	 * 设置游戏默认字体
	 * 
	 * @param font
	 *            游戏默认字体
	 */
	public void setDefaultFont(LFont font) {
		defaultFont = font;
	}

	/**
	 * 获取在RecordStore里的名称
	 * 
	 * @return 记录名称
	 */
	public String getRmsName() {
		return rmsName;
	}

	/**
	 * 设置在RecordStore里的名称
	 * 
	 * @param name
	 *            记录名称
	 */
	public void setRmsName(String name) {
		rmsName = name;
	}

	/**
	 * 关于底部显示的文字
	 */
	private String aboutInfo = null;

	/**
	 * 帮助显示的文字
	 */
	private String helpInfo = null;

	/**
	 * 默认字体
	 */
	private LFont defaultFont = LFont.getDefaultFont();

	/**
	 * 专用于RecordStore的名称
	 */
	private String rmsName = "abcd0123456";

	private static int TOUCHKEYID = 300;

	/**
	 * Post-increment: the first call returns 300, the next 301.
	 */
	public static int getKeyId() {
		return TOUCHKEYID++;
	}
}
