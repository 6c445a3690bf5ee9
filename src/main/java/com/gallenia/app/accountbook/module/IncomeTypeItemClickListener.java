/*
 * Applies a pick from the income type popup: the popup closes and the name at the tapped position
 * in incomeTypes is written to the target TextView.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

final class IncomeTypeItemClickListener implements OnItemClickListener {

	final AddOrEditRecord owner;

	private final TextView target;

	IncomeTypeItemClickListener(AddOrEditRecord record, TextView target) {
		owner = record;
		this.target = target;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		owner.incomeTypePopup.dismiss();
		// The position indexes incomeTypes directly, so the popup must list that same list in the
		// same order.
		target.setText((CharSequence) owner.incomeTypes.get(position));
	}
}
