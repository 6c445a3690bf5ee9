// Stand-in for an outside SDK (stubs/): not the real library, only the members the app calls.
package net.youmi.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's set-up: there is no ad service in this build, so init only logs.
 */
public class AdManager {

	public static AdManager getInstance(Context context) {
		return new AdManager();
	}

	public void init(String appId, String appSecret, boolean testMode) {
		Log.i("AdManager", "stand-in: no ad service, init " + appId);
	}
}
