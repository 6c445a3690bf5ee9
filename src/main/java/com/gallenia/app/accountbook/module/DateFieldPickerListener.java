/*
 * Date-set callback that writes the chosen day into a Calendar and shows it as text. The Calendar
 * is changed in place, so any holder of the same object sees the new date. Only year, month and
 * day are set; other fields keep their values.
 */
package com.gallenia.app.accountbook.module;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class DateFieldPickerListener implements DatePickerDialog.OnDateSetListener {
	final BalanceStatistics statistics;
	// 显示日期的控件
	private final TextView target;
	// 被设置的日期对象
	private final Calendar calendar;
	// 显示格式
	private final String format;

	DateFieldPickerListener(
			BalanceStatistics statistics, Calendar calendar, String format, TextView target) {
		this.statistics = statistics;
		this.calendar = calendar;
		this.format = format;
		this.target = target;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based, as Calendar expects, so it is passed unchanged; pattern MM
		// still prints 01 for month 0.
		calendar.set(year, monthOfYear, dayOfMonth);
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String text = sdf.format(calendar.getTime());
		target.setText(text);
	}
}
