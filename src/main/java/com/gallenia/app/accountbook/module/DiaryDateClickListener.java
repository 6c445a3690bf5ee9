/*
 * Opens the diary's date picker on its calendar for the clicked view, which must be a TextView or
 * the cast throws ClassCastException.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.TextView;

final class DiaryDateClickListener implements View.OnClickListener {
	final AddOrEditDiary diary;

	DiaryDateClickListener(AddOrEditDiary diary) {
		this.diary = diary;
	}

	@Override
	public void onClick(View v) {
		diary.showDatePicker(diary.calendar, (TextView) v);
	}
}
