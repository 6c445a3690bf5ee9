/*
 * Opens IncomeRecord's date picker for the start date with startCalendar and startDateView, using
 * the same yyyyMMdd pattern as the end-date listener.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class IncomeRecordStartDateListener implements View.OnClickListener {
    final IncomeRecord owner;

    IncomeRecordStartDateListener(IncomeRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.showDatePicker("yyyyMMdd",
                owner.startCalendar, owner.startDateView);
    }
}
