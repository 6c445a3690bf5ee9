package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Forwards the click to DiaryDetail.showNextDiary for this screen.
 */
final class DiaryDetailSecondaryActionListener implements View.OnClickListener {
    final DiaryDetail owner;

    DiaryDetailSecondaryActionListener(DiaryDetail owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.showNextDiary();
    }
}
