/*
 * Stand-in for the SMS billing SDK's authorisation (billing services are not rebuilt): it answers unpaid.
 * Only a test's own call may set paid; main code never does.
 */
package mm.sms.purchasesdk.auth;

import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.order.AuthInfo;

public class AuthChecker {
	public static final int UNPAID = 1201;
	public static boolean paid = false;

	/** The stand-in checks no configuration: no error code. */
	public static String checkConfig(String config) {
		return null;
	}

	public static boolean checkAuth(AuthInfo info) {
		if (!paid) {
			PurchaseCode.setStatusCode(UNPAID);
		}
		return paid;
	}
}
