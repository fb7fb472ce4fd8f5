/*
 * Hands SMS billing results to MMCostDemo: codes 1001 and 1214 count as success, others as
 * failure, for the order last started by sms. Then it unpauses the game.
 */
package com.valroto.fish.bylhzzbilling;

import com.valroto.fish.Config;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

public class IAPListener implements OnSMSPurchaseListener {

	@Override
	public void onBillingFinish(int code, HashMap map) {
		int orderid=MMCostDemo.getInstance().getOrderId();
		if (code == 1001 || code == 1214) {
			MMCostDemo.getInstance().paySuccess(orderid);
		} else {
			MMCostDemo.getInstance().payFail(orderid);
		}
		Config.setPause(false);
	}

	@Override
	public void onInitFinish(int code) {
	}
}
