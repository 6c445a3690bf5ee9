/*
 * Parses the year from yearView and reloads the yearly list through refreshYearList.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class BalanceYearListSubmitListener implements View.OnClickListener {
	final BalanceStatistics statistics;

	BalanceYearListSubmitListener(BalanceStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public void onClick(View v) {
		// Empty or non-digit text throws NumberFormatException, so refreshYearList is never
		// reached.
		int year = Integer.parseInt(statistics.yearView.getText().toString());
		// 依据设置的年份查询数据
		statistics.refreshYearList(year);
	}
}
