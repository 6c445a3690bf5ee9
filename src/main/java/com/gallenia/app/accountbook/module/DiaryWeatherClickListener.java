/*
 * Opens the diary weather popup by handing the clicked view to AddOrEditDiary.showWeatherPopup.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class DiaryWeatherClickListener implements View.OnClickListener {

    final AddOrEditDiary diary;

    DiaryWeatherClickListener(final AddOrEditDiary diary) {
        this.diary = diary;
    }

    @Override
    public final void onClick(final View view) {
        AddOrEditDiary.showWeatherPopup(this.diary, view);
    }
    
}
