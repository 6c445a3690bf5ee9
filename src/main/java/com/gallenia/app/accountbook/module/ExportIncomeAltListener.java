package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Forwards the click to ExportIncome.access$700.
 */
final class ExportIncomeAltListener implements View.OnClickListener {
    final ExportIncome owner;

    ExportIncomeAltListener(ExportIncome owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ExportIncome.access$700(owner);
    }
}
