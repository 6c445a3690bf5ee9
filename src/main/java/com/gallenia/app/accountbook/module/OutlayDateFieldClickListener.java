/*
 * Opens the owner's date picker on outlayCalendar for the clicked view, which must be a TextView
 * or the cast fails.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.TextView;

final class OutlayDateFieldClickListener implements View.OnClickListener {
	final AddOrEditRecord owner;

	OutlayDateFieldClickListener(final AddOrEditRecord owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.showDatePicker(this.owner.outlayCalendar, (TextView) v);
	}

}
