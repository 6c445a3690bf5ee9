/*
 * Runs IncomeRecord's record query again on click, the same refresh the confirm-delete listener
 * starts after a successful delete.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Reloads the list through owner.queryRecords.
 */
final class IncomeRecordReloadListener implements View.OnClickListener {
    final IncomeRecord owner;

    IncomeRecordReloadListener(IncomeRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.queryRecords();
    }
}
