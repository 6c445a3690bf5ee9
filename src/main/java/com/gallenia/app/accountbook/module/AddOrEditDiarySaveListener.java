/*
 * Checks and stores the diary typed on an AddOrEditDiary screen. An empty title or empty content
 * stops the save with a toast. Otherwise the entry is updated when the screen holds an existing
 * diary id, and inserted when it does not.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.util.DateUtil;

final class AddOrEditDiarySaveListener implements View.OnClickListener {
    final AddOrEditDiary owner;

    AddOrEditDiarySaveListener(AddOrEditDiary owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String dateText = owner.dateText.getText().toString();
        String title = owner.titleEdit.getText().toString();
        String content = owner.contentEdit.getText().toString();
        // The date text is converted before the checks, so it is parsed even when the save is then
        // refused.
        int date = DateUtil.toDayInt(dateText);
        if (title.length() == 0) {
            owner.showToast(R.string.alert_diary_titlenotnull);
            return;
        }
        if (content.length() == 0) {
            owner.showToast(R.string.alert_diary_contentnotnull);
            return;
        }
        // An id of -1 marks a new diary; any other id takes the update path, which closes the
        // screen on success.
        if (owner.diaryId != -1) {
            int rowsUpdated = owner.database.updateDiary(owner.diaryId, title, date,
                    owner.weatherCode, content);
            if (rowsUpdated > 0) {
                owner.showToast(R.string.alert_diary_savesuccess);
                owner.finish();
            } else {
                owner.showToast(R.string.alert_diary_savefail);
            }
        } else {
            long rowId = owner.database.insertDiary(owner.weatherCode, date, title,
                    content);
            // After an insert the screen stays open with title and content cleared, while the date
            // text and weather code stay as they were for the next entry.
            if (rowId > 0L) {
                owner.showToast(R.string.alert_diary_submitsuccess);
                owner.titleEdit.setText("");
                owner.contentEdit.setText("");
            } else {
                owner.showToast(R.string.alert_diary_submitfail);
            }
        }
    }
}
