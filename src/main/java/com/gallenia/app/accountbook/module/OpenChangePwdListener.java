/*
 * Opens the ChangePwd activity from the SystemSettings screen with an explicit intent that carries
 * no extras and expects no result.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 点击修改密码
 */
final class OpenChangePwdListener implements OnClickListener {

	final SystemSettings owner;

	OpenChangePwdListener(SystemSettings settings) {
		owner = settings;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner, ChangePwd.class);
		owner.startActivity(intent);
	}
}
