/* Stand-in for an ad SDK (ad services are not rebuilt): does nothing. */
package sdk;

import android.app.Activity;

public class aext {
	public void setpage(Activity activity) {
	}
}
