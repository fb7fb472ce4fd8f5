/* Stand-in for the SMS billing SDK (not served by any registry here): runs PurchaseTaskThread's steps. */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** what 0 runs the init step, 2 the auth step and 3 the order step; obj is the listener. */
class PurchaseHandler extends Handler {
	private final PurchaseTaskThread thread;

	PurchaseHandler(PurchaseTaskThread thread, Looper looper) {
		super(looper);
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		PurchaseListener listener = (PurchaseListener) msg.obj;
		switch (msg.what) {
		case 0:
			thread.doInit(listener);
			break;
		case 2:
			thread.doAuth(listener);
			break;
		case 3:
			thread.doOrder(listener);
			break;
		}
	}
}
