/*
 * Opens the OutlayType management activity from the SystemSettings screen with an explicit intent
 * that has no extras and expects no result.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 打开支出类型管理
 */
final class OpenOutlayTypeListener implements OnClickListener {

	final SystemSettings owner;

	OpenOutlayTypeListener(SystemSettings settings) {
		owner = settings;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner, OutlayType.class);
		owner.startActivity(intent);
	}
}
