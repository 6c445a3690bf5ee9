/*
 * Closes IncomeRecord's detail popup without touching any record, the cancel path next to the
 * confirm-delete and edit listeners.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class IncomeRecordDismissListener implements View.OnClickListener {
    final IncomeRecord owner;

    IncomeRecordDismissListener(IncomeRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.detailPopup.dismiss();
    }
}
