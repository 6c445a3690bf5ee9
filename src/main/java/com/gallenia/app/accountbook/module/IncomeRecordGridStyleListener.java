/*
 * Switches IncomeRecord to style 1 and persists it under key_income_styleindex; the list style
 * listener writes 0 to the same field and key.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;

final class IncomeRecordGridStyleListener implements View.OnClickListener {
    final IncomeRecord owner;

    IncomeRecordGridStyleListener(IncomeRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Style 1 goes through AppConfig.incomeStyleIndex, is persisted, and then selects switcher
        // child 1.
        AppConfig.incomeStyleIndex = 1;
        AccountBook.getStore(owner).putInt("key_income_styleindex",
                AppConfig.incomeStyleIndex);
        // The style index is also the switcher child position, so the view for this style must be
        // child 1.
        owner.switcher.setDisplayedChild(AppConfig.incomeStyleIndex);
    }
}
