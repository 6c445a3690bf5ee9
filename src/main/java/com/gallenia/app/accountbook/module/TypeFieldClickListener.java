package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.TextView;

final class TypeFieldClickListener implements View.OnClickListener {
	final AddOrEditRecord owner;

	TypeFieldClickListener(final AddOrEditRecord $1) {
		this.owner = $1;
	}

	@Override
	public final void onClick(View v) {
		// The clicked view must be a TextView, or the cast throws ClassCastException.
		AddOrEditRecord.showIncomeTypePopup(this.owner, (TextView) v);
	}
}
