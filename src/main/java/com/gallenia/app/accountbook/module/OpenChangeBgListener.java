/*
 * Opens the ChangeBg activity from SystemSettings with request code 1, so the settings screen gets
 * the outcome under that code.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 点击切换背景
 */
final class OpenChangeBgListener implements OnClickListener {

	final SystemSettings owner;

	OpenChangeBgListener(SystemSettings settings) {
		owner = settings;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner, ChangeBg.class);
		owner.startActivityForResult(intent, 1);
	}
}
