/*
 * Stand-in for the SMS billing SDK's order server (billing services are not rebuilt): an order is only
 * sent after AuthChecker let it through, and it answers 1001, paid.
 */
package mm.sms.purchasesdk.order;

import android.os.Message;

public class OrderSender {
	public static void send(AuthInfo info, Message callback) {
		callback.arg1 = 1001;
		callback.sendToTarget();
	}
}
