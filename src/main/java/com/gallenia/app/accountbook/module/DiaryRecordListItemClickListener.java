package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the adapter position to DiaryRecord.openDiary, the same as the grid click listener.
 */
final class DiaryRecordListItemClickListener implements AdapterView.OnItemClickListener {
    final DiaryRecord owner;

    DiaryRecordListItemClickListener(DiaryRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view,
                                  int position, long id) {
        owner.openDiary(position);
    }
}
