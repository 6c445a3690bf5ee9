package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Calls IncomeRecord.startAddRecord, as the list footer and the grid's empty view and footer do.
 */
final class IncomeRecordListEmptyAddListener implements View.OnClickListener {
    final IncomeRecord owner;

    IncomeRecordListEmptyAddListener(IncomeRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        IncomeRecord.startAddRecord(owner);
    }
}
