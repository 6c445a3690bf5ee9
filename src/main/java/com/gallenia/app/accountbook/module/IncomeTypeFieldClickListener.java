/*
 * Passes the owner and the clicked view, which must be a TextView, to the owner's static income
 * type popup.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.TextView;

final class IncomeTypeFieldClickListener implements View.OnClickListener {
	final AddOrEditRecord owner;

	IncomeTypeFieldClickListener(final AddOrEditRecord owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		AddOrEditRecord.showIncomeTypePopup(this.owner, (TextView) v);
	}
}
