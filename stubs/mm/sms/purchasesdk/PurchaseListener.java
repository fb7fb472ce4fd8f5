/* Stand-in for the SMS billing SDK (not served by any registry here): the listener the SDK's code reports to. */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface PurchaseListener {
	void onInitFinish(int code);

	void onOrderFinish(int code, HashMap<String, String> data);
}
