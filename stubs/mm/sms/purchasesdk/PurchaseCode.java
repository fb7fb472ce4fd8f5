/* Stand-in for the SMS billing SDK (not served by any registry here): the status of the last step. */
package mm.sms.purchasesdk;

public class PurchaseCode {
	private static int statusCode = 0;

	public static int getStatusCode() {
		return statusCode;
	}

	public static void setStatusCode(int code) {
		statusCode = code;
	}
}
