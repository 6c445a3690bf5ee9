/*
 * Deletes the diary shown on a DiaryDetail screen, reaching it through the owning
 * DiaryDeleteListener's detail field, then moves the view to a neighbouring diary. After a
 * successful delete the id is removed from idList. The following diary takes its place if one is
 * cached, else the previous one, else the screen closes. The cached next and previous diaries and
 * their title labels are then refilled so they stay one index away from the current one.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

final class DiaryDetailDeleteListener implements View.OnClickListener {
    final DiaryDeleteListener owner;

    DiaryDetailDeleteListener(DiaryDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int rowsDeleted = owner.detail.database.deleteDiary(owner.detail.currentId);
        if (rowsDeleted > 0) {
            owner.detail.showToast(R.string.alert_diarydetail_deletesuccess);
            // Removing at index shifts later ids down by one, so index now points at what was the
            // next diary without being changed.
            owner.detail.idList.remove(owner.detail.index);
            if (owner.detail.nextDiary != null) {
                owner.detail.currentDiary = owner.detail.nextDiary.copy();
                owner.detail.currentId = (Integer) owner.detail.idList.get(owner.detail.index);
                // Example: with ids [4,7,9] and index 1, deleting 7 leaves [4,9]; index 1 now
                // holds 9, and index 2 is past the end, so no next diary remains.
                if (owner.detail.index + 1 > owner.detail.idList.size() - 1) {
                    owner.detail.nextTitle.setText(R.string.diarydetail_txt_null);
                    owner.detail.nextDiary = null;
                } else {
                    int nextIndex = owner.detail.index + 1;
                    owner.detail.nextDiary = owner.detail.loadDiary(((Integer) owner.detail.idList.get(nextIndex)).intValue());
                    owner.detail.nextTitle.setText(owner.detail.nextDiary.getTitle());
                }
                owner.detail.showDiary(owner.detail.currentDiary);
            } else if (owner.detail.prevDiary != null) {
                owner.detail.currentDiary = owner.detail.prevDiary.copy();
                // With no next diary cached, the deleted diary was the last one, so index now
                // equals the list size and must step back onto the previous id.
                owner.detail.index--;
                owner.detail.currentId = (Integer) owner.detail.idList.get(owner.detail.index);
                if (owner.detail.index - 1 < 0) {
                    owner.detail.prevTitle.setText(R.string.diarydetail_txt_null);
                    owner.detail.prevDiary = null;
                } else {
                    int prevIndex = owner.detail.index - 1;
                    owner.detail.prevDiary = owner.detail.loadDiary(((Integer) owner.detail.idList.get(prevIndex)).intValue());
                    owner.detail.prevTitle.setText(owner.detail.prevDiary.getTitle());
                }
                owner.detail.showDiary(owner.detail.currentDiary);
            } else {
                // No neighbour was cached on either side, so both labels are reset and the detail
                // screen closes.
                owner.detail.nextTitle.setText(R.string.diarydetail_txt_null);
                owner.detail.prevTitle.setText(R.string.diarydetail_txt_null);
                owner.detail.finish();
            }
        } else {
            owner.detail.showToast(R.string.alert_diarydetail_deletefail);
        }
    }
}
