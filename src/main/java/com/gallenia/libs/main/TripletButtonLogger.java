/*
 * Logs each state change of the three-state button to the verbose log under the "ZYL" tag, naming
 * the previous and next states.
 */
package com.gallenia.libs.main;

import android.util.Log;
import com.gallenia.libs.view.widget.OnStateChangeListener;

final class TripletButtonLogger implements OnStateChangeListener {

	final TestTripletButton activity;

	TripletButtonLogger(TestTripletButton activity) {
		this.activity = activity;
	}

	@Override
	public final void onStateChanged(String pre, String next) {
		Log.v("ZYL", "from = " + pre + " to = " + next);
	}

}
