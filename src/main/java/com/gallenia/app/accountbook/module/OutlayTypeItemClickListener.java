/*
 * Applies a pick from the outlay type popup: the popup closes and the name at the tapped position
 * in outlayTypes is written to the target TextView.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

final class OutlayTypeItemClickListener implements OnItemClickListener {

	final AddOrEditRecord owner;

	private final TextView target;

	OutlayTypeItemClickListener(AddOrEditRecord record, TextView target) {
		owner = record;
		this.target = target;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		owner.outlayTypePopup.dismiss();
		// The position indexes outlayTypes directly, so the popup must list that same list in the
		// same order.
		target.setText((CharSequence) owner.outlayTypes.get(position));
	}
}
