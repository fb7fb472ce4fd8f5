/* Stand-in for the SMS billing SDK (not served by any registry here): its log, on android.util.Log. */
package mm.sms.purchasesdk.util;

import android.util.Log;

public class PurchaseLog {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg, Throwable e) {
		Log.e(tag, msg, e);
	}
}
