/*
 * Opens a date picker that writes into owner.endCalendar and shows the chosen day as yyyyMMdd in
 * owner.endDateView.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class OutlayRecordEndDateListener implements View.OnClickListener
{
	final OutlayRecord owner;
	
	OutlayRecordEndDateListener(OutlayRecord owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.showDatePicker(
				"yyyyMMdd", owner.endCalendar, owner.endDateView);
	}
}
