/* Stand-in for the SMS billing SDK (not served by any registry here): encodes the activation SMS; decodes nothing. */
package mm.sms.purchasesdk.fingerprint;

import java.util.Base64;

public class IdentifyApp {
	public static String base64encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	/** No decoder is written: the text comes back untouched. */
	public static String decryptPapaya(String text) {
		return text;
	}

	public static String SMSContent(String... parts) {
		return String.join("&", parts);
	}
}
