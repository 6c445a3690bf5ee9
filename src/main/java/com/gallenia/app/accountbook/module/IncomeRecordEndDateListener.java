/*
 * Opens IncomeRecord's date picker for the end date, using endCalendar and endDateView with
 * pattern yyyyMMdd.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class IncomeRecordEndDateListener implements View.OnClickListener {
    final IncomeRecord owner;

    IncomeRecordEndDateListener(IncomeRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.showDatePicker("yyyyMMdd",
                owner.endCalendar, owner.endDateView);
    }
}
