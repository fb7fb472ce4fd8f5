/* Stand-in for the SMS billing SDK (not served by any registry here): the game's listener, the same as PurchaseListener. */
package mm.sms.purchasesdk;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public interface OnSMSPurchaseListener extends PurchaseListener {
	void onBillingFinish(int code, HashMap data);

	default void onOrderFinish(int code, HashMap<String, String> data) {
		onBillingFinish(code, data);
	}
}
