/*
 * Shows a delete-confirmation prompt on DiaryDetail. It passes a DiaryDetailDeleteListener, built
 * around this listener, as the prompt's action.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

final class DiaryDeleteListener implements View.OnClickListener {

    DiaryDeleteListener(final DiaryDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(final View view) {
        this.detail.showConfirmById(view, R.string.alert_diarydetail_isdelete, new DiaryDetailDeleteListener(this));
    }

    final DiaryDetail detail;
    
}
