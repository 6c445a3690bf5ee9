/*
 * On click, starts TestService with an explicit intent. If the service is already running, Android
 * delivers another start request rather than creating a second instance.
 */
package com.gallenia.libs.main;

import android.content.Intent;
import android.view.View;

final class StartServiceListener implements View.OnClickListener {

	final TestAdvancedService activity;

	StartServiceListener(TestAdvancedService activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startService(new Intent(activity, TestService.class));
	}

}
