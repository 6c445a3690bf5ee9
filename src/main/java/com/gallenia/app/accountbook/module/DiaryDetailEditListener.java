/*
 * Opens AddOrEditDiary for the diary shown on a DiaryDetail screen.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class DiaryDetailEditListener implements View.OnClickListener {
    final DiaryDetail owner;

    DiaryDetailEditListener(DiaryDetail owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner, AddOrEditDiary.class);
        // The id extra is added only when a diary is shown; with currentId -1 the editor starts
        // without it, as a new-diary launch does.
        if (owner.currentId != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("key_extra_diaryid", owner.currentId);
            intent.putExtras(bundle);
        }
        owner.startActivity(intent);
    }
}
