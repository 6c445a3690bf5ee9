/*
 * Opens the HelpPage activity from the SystemSettings screen with an explicit intent that carries
 * no extras and expects no result.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 打开使用帮助
 */
final class OpenHelpListener implements OnClickListener {

	final SystemSettings owner;

	OpenHelpListener(SystemSettings settings) {
		owner = settings;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner, HelpPage.class);
		owner.startActivity(intent);
	}
}
