package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Goes on one step (or exports) through ExportIncome.nextStep.
 */
final class ExportIncomeNextListener implements View.OnClickListener {
    final ExportIncome owner;

    ExportIncomeNextListener(ExportIncome owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.nextStep();
    }
}
