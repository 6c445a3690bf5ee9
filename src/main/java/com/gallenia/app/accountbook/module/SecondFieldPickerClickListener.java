package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.TextView;

final class SecondFieldPickerClickListener implements View.OnClickListener {
	final AddOrEditRecord owner;

	SecondFieldPickerClickListener(final AddOrEditRecord $1) {
		this.owner = $1;
	}

	@Override
	public final void onClick(View v) {
		// This is the outlay date field, so it picks into outlayCalendar rather than
		// incomeCalendar.
		this.owner.showDatePicker(this.owner.outlayCalendar, (TextView) v);
	}

}
