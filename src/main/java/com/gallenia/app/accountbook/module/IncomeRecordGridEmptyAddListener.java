/*
 * Passes its IncomeRecord to the static startAddRecord on any click; the clicked view is not read.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Forwards the click to IncomeRecord.startAddRecord.
 */
final class IncomeRecordGridEmptyAddListener implements View.OnClickListener {
    final IncomeRecord owner;

    IncomeRecordGridEmptyAddListener(IncomeRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        IncomeRecord.startAddRecord(owner);
    }
}
