// Stand-in for an outside SDK (stubs/): not the real library, only the members the app calls.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the usage-statistics SDK (the method names are those the app calls): there is no
 * statistics service in this build, so each call only logs.
 */
public class StatService {

	public static void a() {
		Log.d("StatService", "stand-in: start");
	}

	public static void a(Context context) {
		Log.d("StatService", "stand-in: resume " + context.getClass().getSimpleName());
	}

	public static void b(Context context) {
		Log.d("StatService", "stand-in: pause " + context.getClass().getSimpleName());
	}

	public static void a(Context context, String eventId, String label) {
		Log.d("StatService", "stand-in: event " + eventId + " " + label);
	}
}
