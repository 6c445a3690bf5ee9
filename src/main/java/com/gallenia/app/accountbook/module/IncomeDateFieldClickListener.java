/*
 * Opens the owner's date picker on incomeCalendar for the clicked view, which must be a TextView
 * or the cast fails.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.TextView;

final class IncomeDateFieldClickListener implements View.OnClickListener {
	final AddOrEditRecord owner;

	IncomeDateFieldClickListener(final AddOrEditRecord record) {
		this.owner = record;
	}

	@Override
	public final void onClick(final View source) {
		this.owner.showDatePicker(this.owner.incomeCalendar, (TextView) source);
	}
}
