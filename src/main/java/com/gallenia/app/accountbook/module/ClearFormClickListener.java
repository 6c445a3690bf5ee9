/*
 * Clears the owner's form for the current recordType, income for 0 and outlay for 1; any other
 * value leaves both forms untouched.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class ClearFormClickListener implements View.OnClickListener {
	final AddOrEditRecord owner;

	ClearFormClickListener(final AddOrEditRecord owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (this.owner.recordType == 0) {
			AddOrEditRecord.resetIncomeForm(this.owner);
		} else if (this.owner.recordType == 1) {
			AddOrEditRecord.resetOutlayForm(this.owner);
		}
	}
}
