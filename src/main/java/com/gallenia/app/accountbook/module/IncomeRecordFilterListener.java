package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Forwards the click to IncomeRecord.access$900.
 */
final class IncomeRecordFilterListener implements View.OnClickListener {
    final IncomeRecord owner;

    IncomeRecordFilterListener(IncomeRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        IncomeRecord.access$900(owner);
    }
}
