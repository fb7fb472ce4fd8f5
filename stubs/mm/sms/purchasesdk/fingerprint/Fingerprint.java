/* Stand-in for the SMS billing SDK (not served by any registry here): takes no fingerprint. */
package mm.sms.purchasesdk.fingerprint;

public class Fingerprint {
	public static void init() {
	}
}
