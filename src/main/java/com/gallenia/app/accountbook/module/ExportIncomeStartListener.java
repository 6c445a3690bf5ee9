package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Goes back one step through ExportIncome.prevStep.
 */
final class ExportIncomeStartListener implements View.OnClickListener {
    final ExportIncome owner;

    ExportIncomeStartListener(ExportIncome owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.prevStep();
    }
}
