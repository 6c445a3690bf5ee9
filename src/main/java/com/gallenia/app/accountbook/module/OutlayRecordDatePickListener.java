/*
 * Writes a picked date into a Calendar owned by the caller and shows it, formatted with the given
 * pattern, in the TextView that opened the picker.
 */
package com.gallenia.app.accountbook.module;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class OutlayRecordDatePickListener implements DatePickerDialog.OnDateSetListener
{
	private final TextView dateView;
	private final String format;
	private final Calendar calendar;
	
	final OutlayRecord owner;
	
	OutlayRecordDatePickListener(OutlayRecord owner, Calendar initCalendar, String dateFormat, TextView triggerView)
	{
		this.owner = owner;
		this.calendar = initCalendar;
		this.format = dateFormat;
		this.dateView = triggerView;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth)
	{
		// DatePicker months are zero-based like Calendar's, so they pass straight through; the
		// time-of-day fields keep their earlier values.
		this.calendar.set(year, monthOfYear, dayOfMonth);
		String date = (new SimpleDateFormat(this.format)).format(calendar.getTime());
		this.dateView.setText(date);
	}
}
