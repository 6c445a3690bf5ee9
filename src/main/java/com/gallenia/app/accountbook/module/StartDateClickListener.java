/*
 * Opens a yyyyMMdd date picker for the record-list start date. The result is kept in
 * recordStartCal and recordStartDateView, the view RecordQueryClickListener reads.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class StartDateClickListener implements View.OnClickListener {

    final BalanceStatistics statistics;

    StartDateClickListener(final BalanceStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public final void onClick(final View view) {
        this.statistics.showDatePicker("yyyyMMdd",
                this.statistics.recordStartCal,
                this.statistics.recordStartDateView);
    }
    
}
