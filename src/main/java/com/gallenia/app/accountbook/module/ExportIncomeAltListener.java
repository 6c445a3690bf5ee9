package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Goes on one step (or exports) through ExportIncome.nextStep.
 */
final class ExportIncomeAltListener implements View.OnClickListener {
    final ExportIncome owner;

    ExportIncomeAltListener(ExportIncome owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.nextStep();
    }
}
