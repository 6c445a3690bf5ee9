/*
 * Opens the IncomeType management activity from the SystemSettings screen with an explicit intent
 * that has no extras and expects no result.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 打开收入类型管理
 */
final class OpenIncomeTypeListener implements OnClickListener {

	final SystemSettings owner;

	OpenIncomeTypeListener(SystemSettings settings) {
		owner = settings;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner, IncomeType.class);
		owner.startActivity(intent);
	}
}
