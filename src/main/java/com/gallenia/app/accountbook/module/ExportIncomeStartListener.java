package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Forwards the click to ExportIncome.access$600.
 */
final class ExportIncomeStartListener implements View.OnClickListener {
    final ExportIncome owner;

    ExportIncomeStartListener(ExportIncome owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ExportIncome.access$600(owner);
    }
}
