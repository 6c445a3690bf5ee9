package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.TextView;

final class FieldPickerClickListener implements View.OnClickListener {
	final AddOrEditRecord managedObject;

	FieldPickerClickListener(final AddOrEditRecord $mo) {
		this.managedObject = $mo;
	}

	@Override
	public final void onClick(final View source) {
		// This is the income date field, so it picks into incomeCalendar. The clicked view must be
		// a TextView.
		this.managedObject.showDatePicker(this.managedObject.incomeCalendar, (TextView) source);
	}
}
