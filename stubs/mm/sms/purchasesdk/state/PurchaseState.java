/* Stand-in for the SMS billing SDK (not served by any registry here): the step that runs now. */
package mm.sms.purchasesdk.state;

import android.os.SystemClock;

import mm.sms.purchasesdk.util.PurchaseLog;

public class PurchaseState {
	/** 1 init, 2 auth; 0 when no step runs. */
	public static int step = 0;
	private static long start;

	public static void startStep() {
		start = SystemClock.uptimeMillis();
	}

	public static void endStep() {
		PurchaseLog.debug("PurchaseState", "step " + step + " took "
				+ (SystemClock.uptimeMillis() - start) + " ms");
	}

	public static void clearStep() {
		step = 0;
	}
}
