/* Stand-in for the SMS billing SDK (not served by any registry here): there is no SMS device. */
package mm.sms.purchasesdk.sms;

import android.os.Message;

public class SmsChecker {
	public static final int ACTIVE = 1000;
	public static final int NOT_ACTIVE = 1104;

	/** Nothing to activate without an SMS device. */
	public int checkActive() {
		return ACTIVE;
	}

	/** No SMS is sent: the callback hears that the SIM is still not active. */
	public void sendSms(String content, Message callback) {
		callback.arg1 = NOT_ACTIVE;
		callback.sendToTarget();
	}
}
