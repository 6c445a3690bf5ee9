package com.gallenia.app.accountbook.module;

import android.view.View;

final class MonthDateClickListener implements View.OnClickListener {

    final BalanceStatistics statistics;

    MonthDateClickListener(final BalanceStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public final void onClick(final View view) {
        // Edits incomeStartCal and incomeStartDateView, using the same yyyyMMdd format as the
        // record range pickers.
        this.statistics.showDatePicker("yyyyMMdd",
                this.statistics.incomeStartCal,
                this.statistics.incomeStartDateView);
    }
    
}
