/* Stand-in for the SMS billing SDK (not served by any registry here): would answer the activation SMS. */
package mm.sms.purchasesdk.sms;

import android.os.Message;

public class SMSReceiver {
	private static Message callbackMessage;

	public static void setCallbackMessage(Message msg) {
		callbackMessage = msg;
	}
}
