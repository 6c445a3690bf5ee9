package com.gallenia.libs.main;

import android.content.Intent;
import android.view.View;

final class StopServiceListener implements View.OnClickListener {

	final TestAdvancedService activity;

	StopServiceListener(TestAdvancedService activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Stops TestService; the owner keeps its receiver to hear the stop broadcast.
		activity.stopService(new Intent(activity, TestService.class));
	}

}
