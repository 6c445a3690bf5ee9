package com.gallenia.libs.main;

import android.content.Intent;
import android.view.View;

final class StartServiceListener implements View.OnClickListener {

	final TestAdvancedService service;

	StartServiceListener(TestAdvancedService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View view) {
		// Uses the owning TestAdvancedService as the Context, and each tap sends another start
		// request.
		service.startService(new Intent(service, TestService.class));
	}

}
