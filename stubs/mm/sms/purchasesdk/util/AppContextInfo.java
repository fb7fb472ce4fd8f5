/* Stand-in for the SMS billing SDK (not served by any registry here): no SDK configuration ships, so default mode. */
package mm.sms.purchasesdk.util;

public class AppContextInfo {
	public static boolean isDefaultMode() {
		return true;
	}
}
