package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Forwards the click to DiaryRecord.addDiary for this screen.
 */
final class DiaryRecordFooterAddListener implements View.OnClickListener {
    final DiaryRecord owner;

    DiaryRecordFooterAddListener(DiaryRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.addDiary();
    }
}
