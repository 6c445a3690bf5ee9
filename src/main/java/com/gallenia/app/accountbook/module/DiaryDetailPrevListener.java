package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Forwards the click to DiaryDetail.showPrevDiary for this screen.
 */
final class DiaryDetailPrevListener implements View.OnClickListener {
    final DiaryDetail owner;

    DiaryDetailPrevListener(DiaryDetail owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.showPrevDiary();
    }
}
