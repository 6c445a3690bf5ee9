/*
 * Passes the owner and the clicked view, which must be a TextView, to the owner's static outlay
 * type popup.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.TextView;

final class OutlayTypeFieldClickListener implements View.OnClickListener {
	final AddOrEditRecord owner;

	OutlayTypeFieldClickListener(final AddOrEditRecord owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		AddOrEditRecord.showOutlayTypePopup(this.owner, (TextView) v);
	}
}
