/*
 * Stores a picked date into the shared Calendar and shows it in the TextView using the pattern
 * passed at construction.
 */
package com.gallenia.app.accountbook.module;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class FormattedDateSetListener implements DatePickerDialog.OnDateSetListener {

    final BaseModule module;

    FormattedDateSetListener(final BaseModule module, final Calendar calendar, final String format, final TextView view) {
        this.module = module;
        this.calendar = calendar;
        this.format = format;
        this.view = view;
    }

    @Override
    public final void onDateSet(final DatePicker datepicker, final int year, final int month, final int day) {
        this.calendar.set(year, month, day);
        // A new SimpleDateFormat is built from the stored pattern on each call. With "yyyyMMdd"
        // the text is eight digits whose integer value grows with the date, so numeric comparisons
        // keep date order.
        String date = new SimpleDateFormat(this.format).format(this.calendar.getTime());
        this.view.setText(date);
    }

    private final Calendar calendar;
    private final String format;
    private final TextView view;
    
}
