/*
 * Switches the DiaryRecord screen to style 0, keeping the choice in AppConfig.diaryStyleIndex and
 * under key_diary_styleindex.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;

final class DiaryRecordGridStyleListener implements View.OnClickListener {
    final DiaryRecord owner;

    DiaryRecordGridStyleListener(DiaryRecord owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The style index is also used as the switcher child position, so the value must match the
        // order of the children in the layout.
        AppConfig.diaryStyleIndex = 0;
        AccountBook.getStore(owner).putInt("key_diary_styleindex", AppConfig.diaryStyleIndex);
        owner.switcher.setDisplayedChild(AppConfig.diaryStyleIndex);
    }
}
