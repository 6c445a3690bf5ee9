/*
 * Writes a date chosen in a DatePickerDialog into the Calendar it was built with, then shows that
 * date in its TextView, formatted with the stored SimpleDateFormat pattern.
 */
package com.gallenia.app.accountbook.module;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class IncomeRecordDateSetListener implements DatePickerDialog.OnDateSetListener {
    final IncomeRecord owner;
    private final Calendar calendar;
    private final String format;
    private final TextView dateView;

    IncomeRecordDateSetListener(IncomeRecord owner,
                                Calendar calendar, String format, TextView dateview) {
        this.owner = owner;
        this.calendar = calendar;
        this.format = format;
        dateView = dateview;
    }

    @Override
    public final void onDateSet(DatePicker datepicker,
                                int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, the same as Calendar months, so it is passed on unchanged;
        // the calendar's time-of-day fields are left as they were.
        calendar.set(year, monthOfYear, dayOfMonth);
        // Example: with pattern yyyyMMdd, monthOfYear 2 and dayOfMonth 5 format as 0305 in the
        // MMdd part.
        String date = (new SimpleDateFormat(format)).format(calendar
                .getTime());
        dateView.setText(date);
    }
}
