/*
 * Opens the SetPwdPage activity from the SystemSettings screen with an explicit intent that
 * carries no extras and expects no result back.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 打开设置密码
 */
final class OpenSetPwdFromSettingsListener implements OnClickListener {

	final SystemSettings owner;

	OpenSetPwdFromSettingsListener(SystemSettings settings) {
		owner = settings;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner, SetPwdPage.class);
		owner.startActivity(intent);
	}
}
