/*
 * Opens a yyyyMMdd date picker bound to incomeStartCal and incomeStartDateView, so the chosen day
 * is kept in that calendar and shown in that view.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class IncomeStartDateClickListener implements View.OnClickListener {

    final BalanceStatistics statistics;

    IncomeStartDateClickListener(final BalanceStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public final void onClick(final View view) {
        this.statistics.showDatePicker("yyyyMMdd",
                this.statistics.incomeStartCal,
                this.statistics.incomeStartDateView);
    }
    
}
