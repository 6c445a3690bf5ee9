package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shares DiaryRecord.openDiary with the list listener, so both views must index owner.records the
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
        owner.openDiary(position);
    }
}
