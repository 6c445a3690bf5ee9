/*
 * Opens the AboutPage activity from the SystemSettings screen with an explicit intent that carries
 * no extras and expects no result.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 打开关于页面
 */
final class OpenAboutListener implements OnClickListener {

	final SystemSettings owner;

	OpenAboutListener(SystemSettings settings) {
		owner = settings;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner, AboutPage.class);
		owner.startActivity(intent);
	}
}
