/*
 * Starts AddOrEditDiary from the DiaryRecord screen with no extras, unlike
 * DiaryDetailEditListener, which passes key_extra_diaryid when a diary is shown.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;

final class DiaryRecordGridAddListener implements View.OnClickListener {
    final DiaryRecord owner;

    DiaryRecordGridAddListener(DiaryRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner, AddOrEditDiary.class);
        owner.startActivity(intent);
    }
}
