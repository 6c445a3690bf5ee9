package com.gallenia.app.accountbook.module;

import android.view.View;

final class BalanceYearEndSubmitListener implements View.OnClickListener {
	final BalanceStatistics statistics;

	BalanceYearEndSubmitListener(BalanceStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public void onClick(View v) {
		int year = Integer.parseInt(statistics.yearView.getText().toString());
		// 依据设置的年份查询数据
		statistics.refreshYearList(year);
	}
}
