/* Stand-in for an ad SDK (ad services are not rebuilt): does nothing. */
package com.crforme.myinterface;

import android.app.Activity;

public class mcinterface {
	public void setmyinterfaceP3(Activity activity, int type) {
	}

	public void setmyinterfaceeS3(Activity activity) {
	}
}
