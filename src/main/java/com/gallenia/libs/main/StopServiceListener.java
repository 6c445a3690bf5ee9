package com.gallenia.libs.main;

import android.content.Intent;
import android.view.View;

final class StopServiceListener implements View.OnClickListener {

	final TestAdvancedService service;

	StopServiceListener(TestAdvancedService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View view) {
		// Stops TestService; the owner keeps its receiver to hear the stop broadcast.
		service.stopService(new Intent(service, TestService.class));
	}

}
