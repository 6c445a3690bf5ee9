/*
 * Applies a pick from the start-day popup: the chosen day becomes AppConfig.queryStartDay, is
 * saved to the store and is shown in startDateView.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;

/**
 * 开始日期选择
 */
final class StartDatePickListener implements OnItemClickListener {

	final SystemSettings owner;

	StartDatePickListener(SystemSettings settings) {
		owner = settings;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		owner.startDatePopup.dismiss();
		// Positions start at zero, so position 0 gives day 1 and the view shows "1日".
		AppConfig.queryStartDay = position + 1;
		AccountBook.getStore(owner).putInt("key_query_startdate",
				AppConfig.queryStartDay);
		owner.startDateView.setText(AppConfig.queryStartDay + "日");
	}
}
