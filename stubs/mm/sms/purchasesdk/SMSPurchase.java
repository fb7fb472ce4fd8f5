/*
 * Stand-in for the SMS billing SDK's entry point (billing services are not rebuilt): it runs the SDK code
 * of this project, PurchaseInternal and PurchaseTaskThread, and reports on the main looper. The stand-in's
 * AuthChecker answers unpaid.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mm.sms.purchasesdk.util.PurchaseConfig;

public class SMSPurchase {
	private static SMSPurchase instance;
	private PurchaseTaskThread taskThread;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		PurchaseConfig.setAppInfo(appId, appKey);
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		PurchaseConfig.setContext(context);
		int code = PurchaseInternal.initSdk(context);
		if (code != 0) {
			listener.onInitFinish(code);
			return;
		}
		if (taskThread != null) {
			taskThread.quit();
		}
		final PurchaseTaskThread thread = new PurchaseTaskThread("PurchaseTaskThread");
		thread.start();
		thread.setCallbackHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				PurchaseListener listener = (PurchaseListener) msg.obj;
				if (msg.what == 0) {
					PurchaseInternal.sendInitResult(thread.getTaskHandler(), this, listener, msg.arg1);
				} else if (msg.what == 2) {
					PurchaseInternal.notifyOrderResult(thread.getTaskHandler(), this, listener, msg.arg1);
				}
			}
		});
		taskThread = thread;
		thread.getTaskHandler().obtainMessage(0, listener).sendToTarget();
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		PurchaseConfig.setPaycode(paycode);
		taskThread.getTaskHandler().obtainMessage(2, listener).sendToTarget();
	}
}
