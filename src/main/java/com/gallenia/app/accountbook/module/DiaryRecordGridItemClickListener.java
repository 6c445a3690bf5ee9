package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shares DiaryRecord.access$700 with the list listener, so both views must index owner.records the
 * same way.
 */
final class DiaryRecordGridItemClickListener implements AdapterView.OnItemClickListener {
    final DiaryRecord owner;

    DiaryRecordGridItemClickListener(DiaryRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view,
                                  int position, long id) {
        DiaryRecord.access$700(owner, position);
    }
}
