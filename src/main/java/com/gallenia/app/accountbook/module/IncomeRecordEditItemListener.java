/*
 * Opens AddOrEditRecord to edit the income record shown in IncomeRecord's detail popup, closing
 * the popup first.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gallenia.app.accountbook.model.IncomeRecordItem;

final class IncomeRecordEditItemListener implements View.OnClickListener {
    final IncomeRecord owner;
    private final IncomeRecordItem item;

    IncomeRecordEditItemListener(IncomeRecord owner,
                                 IncomeRecordItem recordItem) {
        this.owner = owner;
        item = recordItem;
    }

    @Override
    public final void onClick(View view) {
        owner.detailPopup.dismiss();
        Intent intent = new Intent(owner, AddOrEditRecord.class);
        Bundle bundle = new Bundle();
        // Record type 0 is the value this income screen sends. The id goes under
        // extra_key_recordid, whose word order differs from key_extra_recordtype, so the reading
        // side must use both keys exactly as spelled here.
        bundle.putInt("key_extra_recordtype", 0);
        bundle.putInt("extra_key_recordid", item.getId());
        intent.putExtras(bundle);
        owner.startActivity(intent);
    }
}
