package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.TextView;

final class DiaryTypePopupListener implements View.OnClickListener {
	final AddOrEditDiary diary;

	DiaryTypePopupListener(AddOrEditDiary diary) {
		this.diary = diary;
	}

	@Override
	public void onClick(View v) {
		diary.showDatePicker(diary.calendar, (TextView) v);
	}
}
