/*
 * Handles a date picked in a DatePickerDialog by writing it into the shared Calendar. It then
 * shows the date in the TextView in year-month-day order, with Chinese unit characters after each
 * part.
 */
package com.gallenia.app.accountbook.module;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class ChineseDateSetListener implements DatePickerDialog.OnDateSetListener {

    final BaseModule module;

    ChineseDateSetListener(final BaseModule module, final Calendar calendar, final TextView view) {
        this.module = module;
        this.calendar = calendar;
        this.view = view;
    }

    @Override
    public final void onDateSet(final DatePicker datepicker, final int year, final int month, final int day) {
        // DatePicker months are zero-based, as Calendar.set expects, so month is passed through
        // unchanged. The calendar's time-of-day fields are left as they were.
        this.calendar.set(year, month, day);
        String date = new SimpleDateFormat("yyyy年MM月dd日").format(this.calendar.getTime());
        this.view.setText(date);
    }

    private final Calendar calendar;
    private final TextView view;
    
}
