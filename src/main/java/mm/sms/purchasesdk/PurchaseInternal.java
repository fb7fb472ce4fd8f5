/*
 * Sets up the purchase SDK and turns init and order outcomes into listener callbacks. initSdk runs
 * its checks once per process through a static flag, which is set only on success, so a failed
 * call can be retried. It records package and device data, returns 1105 when purchases are
 * disabled, then reads a config. A missing config or one that passes the auth check selects
 * default mode. A config that fails the check switches to non-default mode and must yield the
 * needed XML fields. verifyAppInfo checks the stored app id and key. sendInitResult and
 * notifyOrderResult close the current PurchaseState step before reporting, either to the listener
 * directly or through a handler message.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import mm.sms.purchasesdk.auth.AuthChecker;
import mm.sms.purchasesdk.config.ConfigReader;
import mm.sms.purchasesdk.fingerprint.Fingerprint;
import mm.sms.purchasesdk.fingerprint.IdentifyApp;
import mm.sms.purchasesdk.state.PurchaseState;
import mm.sms.purchasesdk.ui.PurchaseDialog;
import mm.sms.purchasesdk.util.AppContextInfo;
import mm.sms.purchasesdk.util.AppInfoHolder;
import mm.sms.purchasesdk.util.DeviceCheck;
import mm.sms.purchasesdk.util.PurchaseConfig;
import mm.sms.purchasesdk.util.PurchaseLog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PurchaseInternal {
	private static final String TAG = PurchaseInternal.class.getSimpleName();
	private static boolean initialized = false;

	public static int initSdk(Context context) {
		int retCode = 0;

		// A later call after a successful init returns 0 without redoing any setup.
		if (initialized) {
			return retCode;
		}

		AppInfoHolder.setPackageName(context.getPackageName());
		PurchaseConfig.setDefaultMode(AppContextInfo.isDefaultMode());
		PurchaseConfig.setDeviceSupported(DeviceCheck.isSupported(context));
		Fingerprint.init();
		if (!PurchaseConfig.isEnabled()) {
			return 1105;
		}

		String initConfigContext = ConfigReader.readConfig();
		if (initConfigContext == null) {
			PurchaseConfig.setDefaultMode(true);
		} else {
			String errorCode = AuthChecker.checkConfig(initConfigContext);
			// A null or blank error code counts as a pass; any non-blank code falls through to XML
			// parsing in non-default mode.
			if (null != errorCode && errorCode.trim().length() > 0) {
				PurchaseConfig.setDefaultMode(false);
			} else {
				PurchaseConfig.setDefaultMode(true);
				initialized = true;
				return retCode;
			}

			// Tags are weighted, ProgramId 1 and channel 2, so having both gives 3; a config with
			// only ProgramId gives 1 and returns 1200. Channelcode adds nothing.
			int result = 0;
			try {
				XmlPullParser parser = XmlPullParserFactory.newInstance()
						.newPullParser();
				byte xmlDat[] = initConfigContext.getBytes();
				ByteArrayInputStream is = new ByteArrayInputStream(xmlDat);

				parser.setInput(is, "utf-8");
				int eventType = parser.getEventType();
				String tag = null;
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_TAG:

						tag = parser.getName();

						if ("ProgramId".equals(tag)) {
							// nextText reads the element's text and moves the parser to its end
							// tag before the next parser.next call.
							String aProgramId = parser.nextText();
							PurchaseLog.debug(TAG, "aProgramId = " + aProgramId);
							PurchaseConfig
									.setProgramId(IdentifyApp.decryptPapaya(aProgramId));
							PurchaseLog.debug(TAG, "aProgramId = "
									+ IdentifyApp.decryptPapaya(aProgramId));
							result++;
						} else if ("channel".equals(tag)) {
							String achannel = parser.nextText();
							PurchaseLog.debug(TAG, "achannel = " + achannel);
							PurchaseConfig.setChannel(achannel);
							result += 2;
						}

						else if ("Channelcode".equals(tag)) {
							String aChannelcode = parser.nextText();
							PurchaseLog.debug(TAG, "aChannelcode = " + aChannelcode);
							PurchaseConfig.setChannelCode(IdentifyApp
									.decryptPapaya(aChannelcode));
							PurchaseLog.debug(TAG, "aProgramId = "
									+ IdentifyApp.decryptPapaya(aChannelcode));
						}

						break;
					}
					eventType = parser.next();
				}

				if (result != 3) {
					return 1200;
				}
			} catch (XmlPullParserException e) {
				PurchaseLog.error(TAG,
						"failed to read mmiap.xml excepiton. ", e);
				return 1200;
			} catch (IOException e) {
				PurchaseLog
						.error(TAG, "failed to read mmiap.xml. io excetion ", e);
				return 1200;
			}
		}

		initialized = true;

		return retCode;
	}

	public static void sendInitResult(Handler aPurchaseHandler,
			Handler mainHandler, PurchaseListener listener, int result) {
		PurchaseState.endStep();
		PurchaseState.clearStep();
		
		// Only initMode 0 and 2 report anything; any other mode just ends the step.
		switch (PurchaseConfig.initMode) {
		case 0:
			// In mode 0 the real result is passed on when purchases are enabled or the device is
			// unsupported; otherwise the listener receives 1000.
			if (PurchaseConfig.isEnabled() || (!PurchaseConfig.isDeviceSupported())) {
				listener.onInitFinish(result);
				break;
			}
			listener.onInitFinish(1000);
			break;
		case 2:
			// Both branches post the same message, what 2 with arg1 0, so the outcome does not
			// depend on result.
			if (result == 1000) {
				Message msg = aPurchaseHandler.obtainMessage();
				msg.what = 2;
				msg.obj = listener;
				msg.arg1 = 0;
				msg.sendToTarget();
			} else {
				Message msg = aPurchaseHandler.obtainMessage();
				msg.what = 2;
				msg.obj = listener;
				msg.arg1 = 0;
				msg.sendToTarget();
			}

			break;
		}

	}

	public static int verifyAppInfo(Context c) {
		int retCode;
		String id = PurchaseConfig.getAppId();
		String key = PurchaseConfig.getAppKey();

		// A null, empty or whitespace-only id or key gives 1101 before anything is stored.
		if (null == id || id.trim().length() == 0) {
			retCode = 1101;
			PurchaseLog.warn("PurchaseInternal", "appid is null");
			return retCode;
		}

		if (null == key || key.trim().length() == 0) {
			retCode = 1101;
			PurchaseLog.warn("PurchaseInternal", "appkey is null");
			return retCode;
		}

		PurchaseConfig.setAppInfo(id, key);
		PurchaseConfig.setDeviceSupported(DeviceCheck.isSupported(c));

		retCode = 1000;

		return retCode;
	}

	public static void notifyOrderResult(Handler aPurchaseHandler,
			Handler mainHandler, PurchaseListener listener, int result) {
		PurchaseState.endStep();
		PurchaseState.clearStep();
		
		// These two codes return the stored paycode and trade id in a map.
		if ((1001 == result)
				|| (1214 == result)) {
			HashMap<String, String> retData = new HashMap<String, String>();
			retData.put("Paycode", PurchaseConfig.getPaycode());
			retData.put("TradeID", PurchaseConfig.getTradeId());
			listener.onOrderFinish(result, retData);
		} else if (result == 1202) {
			// Code 1202 does not reach the listener here; it opens the purchase dialog with the
			// shared auth info instead.
			PurchaseDialog.getInstance().show(aPurchaseHandler, mainHandler,
					listener, PurchaseTaskThread.getAuthInfo());
		} else {
			// For other codes the listener gets an empty map when authFlag is set and null
			// otherwise.
			HashMap<String, String> retData = null;
			if (PurchaseTaskThread.isAuthFlag()) {
				retData = new HashMap<String, String>();
			}
			PurchaseLog.warn("PurchaseInternal", " order fail =" + result);
			listener.onOrderFinish(result, retData);
		}
	}
}
