package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.util.DateUtil;

/**
 * Updates the diary when diaryId is set, otherwise inserts a new one.
 */
final class AddOrEditDiarySaveListener implements View.OnClickListener {
    final AddOrEditDiary owner;

    AddOrEditDiarySaveListener(AddOrEditDiary owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String s = owner.dateText.getText().toString();
        String s1 = owner.titleEdit.getText().toString();
        String s2 = owner.contentEdit.getText().toString();
        int i = DateUtil.toDayInt(s);
        // Title and content must be non-empty, though whitespace-only text still passes.
        if (s1.length() == 0) {
            owner.showToast(R.string.alert_diary_titlenotnull);
            return;
        }
        if (s2.length() == 0) {
            owner.showToast(R.string.alert_diary_contentnotnull);
            return;
        }
        // -1 marks a new diary, and any other value is the id to update.
        if (owner.diaryId != -1) {
            int i1 = owner.database.updateDiary(owner.diaryId, s1, i,
                    owner.weatherCode, s2);
            boolean flag;
            if (i1 > 0) {
                flag = true;
            } else {
                flag = false;
            }
            if (flag) {
                owner.showToast(R.string.alert_diary_savesuccess);
                // After an update the screen closes. After an insert it stays open with the fields
                // cleared.
                owner.finish();
            } else {
                owner.showToast(R.string.alert_diary_savefail);
            }
        } else {
            // The argument order differs from updateDiary: weather and date come before title and
            // content.
            long l = owner.database.insertDiary(owner.weatherCode, i, s1,
                    s2);
            boolean flag1;
            // A positive row id means success. Zero or less counts as failure.
            if (l > 0L) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            if (flag1) {
                owner.showToast(R.string.alert_diary_submitsuccess);
                owner.titleEdit.setText("");
                owner.contentEdit.setText("");
            } else {
                owner.showToast(R.string.alert_diary_submitfail);
            }
        }
    }
}
