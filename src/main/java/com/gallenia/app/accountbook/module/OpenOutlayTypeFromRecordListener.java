/*
 * Opens the OutlayType management activity from the AddOrEditRecord screen with an explicit intent
 * that has no extras and expects no result.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OpenOutlayTypeFromRecordListener implements OnClickListener {

	final AddOrEditRecord owner;

	OpenOutlayTypeFromRecordListener(AddOrEditRecord record) {
		owner = record;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner, OutlayType.class);
		owner.startActivity(intent);
	}
}
