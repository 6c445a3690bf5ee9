// Stand-in for an outside SDK (stubs/): not the real library, only the members the app calls.
package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Stand-in for the offers SDK: there is no offers service in this build, so the wall is a toast
 * and launch/exit only log. Points come from PointsManager.
 */
public class OffersManager {

	private final Context context;

	private OffersManager(Context context) {
		this.context = context;
	}

	public static OffersManager getInstance(Context context) {
		return new OffersManager(context);
	}

	public void onAppLaunch() {
		Log.i("OffersManager", "stand-in: app launch");
	}

	public void onAppExit() {
		Log.i("OffersManager", "stand-in: app exit");
	}

	public void showOffersWall() {
		Toast.makeText(context, "Offers wall: not available (stand-in)", Toast.LENGTH_SHORT).show();
	}
}
