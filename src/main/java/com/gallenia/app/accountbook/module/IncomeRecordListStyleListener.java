/*
 * Switches IncomeRecord to style 0, storing it in AppConfig.incomeStyleIndex and under
 * key_income_styleindex.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;

final class IncomeRecordListStyleListener implements View.OnClickListener {
    final IncomeRecord owner;

    IncomeRecordListStyleListener(IncomeRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The field, the stored value and the switcher child all stay equal, so a later read of
        // the key selects the same child.
        AppConfig.incomeStyleIndex = 0;
        AccountBook.getStore(owner).putInt("key_income_styleindex",
                AppConfig.incomeStyleIndex);
        owner.switcher.setDisplayedChild(AppConfig.incomeStyleIndex);
    }
}
