/* Stand-in for the SMS billing SDK (not served by any registry here): no SDK configuration ships. */
package mm.sms.purchasesdk.config;

public class ConfigReader {
	public static String readConfig() {
		return null;
	}
}
