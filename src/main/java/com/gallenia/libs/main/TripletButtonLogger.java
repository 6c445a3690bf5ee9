package com.gallenia.libs.main;

import android.util.Log;
import com.gallenia.libs.view.widget.OnStateChangeListener;

final class TripletButtonLogger implements OnStateChangeListener {

	final TestTripletButton button;

	TripletButtonLogger(TestTripletButton button) {
		this.button = button;
	}

	@Override
	public final void onStateChanged(String pre, String next) {
		// Logs every state transition under tag ZYL without changing the button.
		Log.v("ZYL", "from = " + pre + " to = " + next);
	}

}
