/*
 * Switches AddOrEditRecord to its income form. The recordType 0 set here is the value
 * ClearFormClickListener checks before resetting the income form.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

final class IncomeTabClickListener implements OnClickListener {

	final AddOrEditRecord owner;

	IncomeTabClickListener(AddOrEditRecord record) {
		owner = record;
	}

	@Override
	public final void onClick(View v) {
		// Switcher child 0 and recordType 0 must be set together.
		owner.typeSwitcher.setDisplayedChild(0);
		owner.recordType = 0;
	}
}
