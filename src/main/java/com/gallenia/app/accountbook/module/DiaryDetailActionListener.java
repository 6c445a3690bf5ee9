package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Forwards the click to DiaryDetail.access$2200 for this screen.
 */
final class DiaryDetailActionListener implements View.OnClickListener {
    final DiaryDetail owner;

    DiaryDetailActionListener(DiaryDetail owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DiaryDetail.access$2200(owner);
    }
}
