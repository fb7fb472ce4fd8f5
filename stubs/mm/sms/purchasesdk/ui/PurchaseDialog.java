/* Stand-in for the SMS billing SDK's confirm dialog (billing services are not rebuilt): confirms at once. */
package mm.sms.purchasesdk.ui;

import android.os.Handler;

import mm.sms.purchasesdk.PurchaseListener;
import mm.sms.purchasesdk.order.AuthInfo;

public class PurchaseDialog {
	private static PurchaseDialog instance;

	public static PurchaseDialog getInstance() {
		if (instance == null) {
			instance = new PurchaseDialog();
		}
		return instance;
	}

	/** Posts the order step (what 3) to the task thread. */
	public void show(Handler purchaseHandler, Handler mainHandler,
			PurchaseListener listener, AuthInfo info) {
		purchaseHandler.obtainMessage(3, listener).sendToTarget();
	}
}
