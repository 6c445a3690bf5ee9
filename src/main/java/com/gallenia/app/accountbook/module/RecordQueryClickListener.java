/*
 * Reads the start and end date views, which hold yyyyMMdd text, as integers and reloads the record
 * list for that range.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class RecordQueryClickListener implements View.OnClickListener {

    final BalanceStatistics statistics;

    RecordQueryClickListener(final BalanceStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public final void onClick(final View view) {
        // Text that is not a plain integer, such as an empty view, throws NumberFormatException
        // here.
        int startDate = Integer.parseInt(this.statistics.recordStartDateView.getText().toString());
        int endDate = Integer.parseInt(this.statistics.recordEndDateView.getText().toString());
        this.statistics.refreshRecordList(startDate, endDate);
    }
    
}
