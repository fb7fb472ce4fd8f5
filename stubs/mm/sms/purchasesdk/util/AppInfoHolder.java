/* Stand-in for the SMS billing SDK (not served by any registry here): holds the app's package name. */
package mm.sms.purchasesdk.util;

public class AppInfoHolder {
	private static String packageName;

	public static void setPackageName(String name) {
		packageName = name;
	}
}
