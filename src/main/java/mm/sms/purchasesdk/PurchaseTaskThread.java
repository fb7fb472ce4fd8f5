/*
 * Runs the init, auth and order steps of a purchase on a background HandlerThread and reports each
 * outcome as a Message to callbackHandler. The listener goes in obj and a code in arg1, with what
 * 0 for init and what 2 for auth and order. setCallbackHandler must be called before any step
 * runs, since every step obtains its message from that handler. The thread must also be started
 * before getTaskHandler, which builds a PurchaseHandler on its looper. authInfo is static, so all
 * instances share it: doAuth creates it, and doOrder and PurchaseInternal's dialog read it.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import mm.sms.purchasesdk.auth.AuthChecker;
import mm.sms.purchasesdk.fingerprint.IdentifyApp;
import mm.sms.purchasesdk.order.AuthInfo;
import mm.sms.purchasesdk.order.OrderSender;
import mm.sms.purchasesdk.sms.SMSReceiver;
import mm.sms.purchasesdk.sms.SmsChecker;
import mm.sms.purchasesdk.state.PurchaseState;
import mm.sms.purchasesdk.util.PurchaseConfig;
import mm.sms.purchasesdk.util.PurchaseLog;

public class PurchaseTaskThread extends HandlerThread {
	static boolean authFlag;
	private static AuthInfo authInfo;
	Handler callbackHandler;
	Handler taskHandler;

	public PurchaseTaskThread(String name) {
		super(name);
	}

	public static AuthInfo getAuthInfo() {
		return authInfo;
	}
	final void doInit(PurchaseListener listener) {
		PurchaseLog.debug("TaskThread",
				"init() called");
		// Step 1 marks init in PurchaseState, which PurchaseInternal later ends and clears when
		// reporting.
		PurchaseState.step = 1;
		PurchaseState.startStep();
		Context context = PurchaseConfig.getContext();
		PurchaseConfig.setResultCode(-1);
		int result = PurchaseInternal.verifyAppInfo(context);
		// A failed app check is reported right away with its code, such as 1101.
		if (result != 1000) {
			sendResult(listener,
					result);
		} else {

			SmsChecker smsChecker = new SmsChecker();
			int retCode = smsChecker.checkActive();

			PurchaseLog
					.debug("TaskThread", "checkActive() retcode = "
							+ retCode);
			
			Message msg = callbackHandler.obtainMessage();
			msg.what = 0;
			msg.obj = listener;
			// For 1104 the message is not sent here; it goes to both SMSReceiver and sendSms, so
			// the init result arrives later through the SMS path.
			if (retCode == 1104) {
				PurchaseLog
						.debug("TaskThread", "init() called 3");

			
				SMSReceiver.setCallbackMessage(msg);

				String identifyAppCode = IdentifyApp.base64encode(PurchaseConfig
						.getAppCode().getBytes());
				// Encoded strings longer than 20 characters lose their last character, so 24
				// characters become 23.
				if (identifyAppCode.length() > 20) {
					identifyAppCode = identifyAppCode.substring(0,
							identifyAppCode.length() - 1);
				}
				String chargingCode = IdentifyApp.base64encode(PurchaseConfig
						.getChargingCode().getBytes());
				if (chargingCode.length() > 20) {
					chargingCode = chargingCode.substring(0,
							chargingCode.length() - 1);
				}
				
				System.out.println("time =" + PurchaseConfig.getTime());
				// compose the sms content
				String smscontent = IdentifyApp.SMSContent(
							PurchaseConfig.getTime(), PurchaseConfig.getClientId(), PurchaseConfig.getUserId(),
							identifyAppCode, chargingCode,
							PurchaseConfig.getAppKey(),PurchaseConfig.smsVersion,PurchaseConfig.smsFlag,
							PurchaseConfig.getAppCode(), PurchaseConfig.getChargingCode());
				PurchaseLog.debug("TaskThread",
						"send message: " + smscontent);
				smsChecker.sendSms(smscontent, msg);
				PurchaseLog
						.debug("TaskThread", "init() called 1");
			} else {
				// Any other checkActive code is reported to the callback handler at once.
				msg.arg1 = retCode;
				msg.sendToTarget();
			}
		}
	}

	final void sendResult(PurchaseListener listener, int result) {
		Message msg = callbackHandler.obtainMessage();
		msg.what = 0;
		msg.arg1 = result;
		msg.obj = listener;
		msg.sendToTarget();
	}

	public static boolean isAuthFlag() {
		return authFlag;
	}

	final void doAuth(PurchaseListener listener) {
		PurchaseLog
				.debug("TaskThread", " enter auth  ");

		// authInfo is created once and reused by later auth and order calls.
		if (null == authInfo) {
			authInfo = new AuthInfo();
		}

		PurchaseState.step = 2;
		PurchaseState.startStep();
		if (AuthChecker
				.checkAuth(authInfo)) {
			// On a successful check, 1202 is stored as the status and sent; notifyOrderResult
			// answers 1202 by showing the purchase dialog.
			PurchaseCode.setStatusCode(1202);
			Message msg = callbackHandler.obtainMessage();
			msg.what = 2;
			msg.arg1 = PurchaseCode.getStatusCode();
			msg.obj = listener;
			msg.sendToTarget();
		}
		else {
			PurchaseLog
					.warn("TaskThread",
							"AuthManager checkAuth ret = "
									+ "null."
									+ "code=" + PurchaseCode.getStatusCode());
			Message msg = callbackHandler.obtainMessage();
			msg.what = 2;
			msg.arg1 = PurchaseCode.getStatusCode();
			msg.obj = listener;
			msg.sendToTarget();
		}
	}

	final void doOrder(PurchaseListener listener) {
		PurchaseLog
				.debug("TaskThread", " enter order  ");

		PurchaseConfig.setOrderConfirmed(Boolean.valueOf(false));

		Message callbackMsg = callbackHandler.obtainMessage();
		callbackMsg.what = 2;
		// arg1 holds the status code as it stands now, before OrderSender runs.
		callbackMsg.arg1 = PurchaseCode.getStatusCode();
		callbackMsg.obj = listener;

		OrderSender.send(authInfo, callbackMsg);
	}

	/**
	 * 获得异步工作线程的handler
	 * 
	 * @return 异步工作线程的handler
	 */
	public Handler getTaskHandler() {
		// Lazy creation needs the started thread, because the handler is bound to this thread's
		// looper.
		if (null == taskHandler) {
			init();
		}
		return taskHandler;
	}

	public void setCallbackHandler(Handler callbackHandler) {
		this.callbackHandler = callbackHandler;
	}

	public void init() {
		taskHandler = new PurchaseHandler(this, getLooper());
	}
}
