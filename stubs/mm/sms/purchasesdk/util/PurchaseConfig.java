/* Stand-in for the SMS billing SDK (not served by any registry here): the SDK's settings, held in memory. */
package mm.sms.purchasesdk.util;

import android.content.Context;

public class PurchaseConfig {
	public static int initMode = 0;
	public static String smsVersion = "1";
	public static String smsFlag = "0";
	private static String appId;
	private static String appKey;
	private static Context context;
	private static boolean defaultMode;
	private static boolean deviceSupported;
	private static boolean enabled = true;
	private static String programId;
	private static String channel;
	private static String channelCode;
	private static String paycode;
	private static String tradeId;
	private static int resultCode;
	private static Boolean orderConfirmed;

	public static void setAppInfo(String id, String key) {
		appId = id;
		appKey = key;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static void setContext(Context c) {
		context = c;
	}

	public static Context getContext() {
		return context;
	}

	public static void setDefaultMode(boolean mode) {
		defaultMode = mode;
	}

	public static void setDeviceSupported(boolean supported) {
		deviceSupported = supported;
	}

	public static boolean isDeviceSupported() {
		return deviceSupported;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setProgramId(String id) {
		programId = id;
	}

	public static void setChannel(String c) {
		channel = c;
	}

	public static void setChannelCode(String code) {
		channelCode = code;
	}

	public static void setPaycode(String code) {
		paycode = code;
	}

	public static String getPaycode() {
		return paycode;
	}

	public static String getTradeId() {
		return tradeId;
	}

	public static void setResultCode(int code) {
		resultCode = code;
	}

	/** The app is identified by its app id. */
	public static String getAppCode() {
		return appId;
	}

	/** What is charged is the paycode of the order. */
	public static String getChargingCode() {
		return paycode;
	}

	public static String getTime() {
		return String.valueOf(System.currentTimeMillis());
	}

	/** There is no SIM here: no client or user id. */
	public static String getClientId() {
		return "";
	}

	public static String getUserId() {
		return "";
	}

	public static void setOrderConfirmed(Boolean confirmed) {
		orderConfirmed = confirmed;
	}
}
