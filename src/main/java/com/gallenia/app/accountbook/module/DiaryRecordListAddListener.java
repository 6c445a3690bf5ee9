/*
 * A click starts AddOrEditDiary on top of the DiaryRecord activity, which also serves as the
 * Context for the explicit intent. The clicked view is ignored.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;

/**
 * Opens AddOrEditDiary with no extras, the same as DiaryRecordGridAddListener.
 */
final class DiaryRecordListAddListener implements View.OnClickListener {
    final DiaryRecord owner;

    DiaryRecordListAddListener(DiaryRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner, AddOrEditDiary.class);
        owner.startActivity(intent);
    }
}
