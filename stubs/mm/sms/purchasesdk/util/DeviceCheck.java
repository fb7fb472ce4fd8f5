/* Stand-in for the SMS billing SDK (not served by any registry here): SMS billing needs telephony. */
package mm.sms.purchasesdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceCheck {
	public static boolean isSupported(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}
}
