package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Forwards the click to DiaryDetail.showNextDiary for this screen.
 */
final class DiaryDetailNextListener implements View.OnClickListener {
    final DiaryDetail owner;

    DiaryDetailNextListener(DiaryDetail owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.showNextDiary();
    }
}
