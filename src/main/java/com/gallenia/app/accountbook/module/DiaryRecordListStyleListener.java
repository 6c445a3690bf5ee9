/*
 * Switches the DiaryRecord screen to style 1, the counterpart of the grid style listener, which
 * writes 0.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;

final class DiaryRecordListStyleListener implements View.OnClickListener {
    final DiaryRecord owner;

    DiaryRecordListStyleListener(DiaryRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Style 1 goes through AppConfig.diaryStyleIndex, is persisted, and then selects switcher
        // child 1.
        AppConfig.diaryStyleIndex = 1;
        // Storing the value under key_diary_styleindex keeps the choice beyond this screen; the
        // grid style listener writes the same key, so whichever listener runs last wins.
        AccountBook.getStore(owner).putInt("key_diary_styleindex", AppConfig.diaryStyleIndex);
        owner.switcher.setDisplayedChild(AppConfig.diaryStyleIndex);
    }
}
