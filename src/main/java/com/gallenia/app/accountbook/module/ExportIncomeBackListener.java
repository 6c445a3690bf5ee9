/*
 * Holds the ExportIncome screen and forwards every click to that screen's step logic, whichever
 * view fired it.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Goes back one step through ExportIncome.prevStep.
 */
final class ExportIncomeBackListener implements View.OnClickListener {
    final ExportIncome owner;

    ExportIncomeBackListener(ExportIncome owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.prevStep();
    }
}
