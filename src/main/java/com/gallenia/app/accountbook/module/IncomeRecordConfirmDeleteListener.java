/*
 * Deletes one income record by id when the user confirms in IncomeRecord's detail popup. On
 * success the records are queried again; the popup is closed whether or not the delete worked.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.model.IncomeRecordItem;

final class IncomeRecordConfirmDeleteListener implements View.OnClickListener {
    final IncomeRecord owner;
    private final IncomeRecordItem item;

    IncomeRecordConfirmDeleteListener(IncomeRecord owner,
                                      IncomeRecordItem recordItem) {
        this.owner = owner;
        item = recordItem;
    }

    @Override
    public final void onClick(View view) {
        int id = item.getId();
        // A count above zero means at least one row went away; zero takes the failure toast and
        // skips the reload.
        if (owner.dbHelper.deleteRecord(id) > 0) {
            owner.showToast(R.string.alert_record_deletesuccess);
            owner.queryRecords();
        } else {
            owner.showToast(R.string.alert_record_deletefail);
        }
        // Dismissal comes after both branches, so a failed delete also closes the popup.
        owner.detailPopup.dismiss();
    }
}
