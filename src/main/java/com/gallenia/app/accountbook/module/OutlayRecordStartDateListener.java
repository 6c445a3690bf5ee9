/*
 * Opens a date picker that writes into owner.startCalendar and shows the chosen day as yyyyMMdd in
 * owner.startDateView.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class OutlayRecordStartDateListener implements View.OnClickListener
{
	final OutlayRecord owner;
	
	OutlayRecordStartDateListener(OutlayRecord owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.showDatePicker(
				"yyyyMMdd", owner.startCalendar, owner.startDateView);
	}
}
