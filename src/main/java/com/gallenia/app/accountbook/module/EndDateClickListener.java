/*
 * Opens a date picker for the record-list end date. The result goes into recordEndCal and shows in
 * recordEndDateView as yyyyMMdd text, which RecordQueryClickListener later parses.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class EndDateClickListener implements View.OnClickListener {

    final BalanceStatistics statistics;

    EndDateClickListener(final BalanceStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public final void onClick(final View view) {
        this.statistics.showDatePicker("yyyyMMdd",
                this.statistics.recordEndCal,
                this.statistics.recordEndDateView);
    }
    
}
