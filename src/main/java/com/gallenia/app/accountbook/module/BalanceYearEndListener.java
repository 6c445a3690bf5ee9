package com.gallenia.app.accountbook.module;

import android.view.View;

final class BalanceYearEndListener implements View.OnClickListener {
	final BalanceStatistics statistics;

	BalanceYearEndListener(BalanceStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public void onClick(View v) {
		statistics
				.showDatePicker("yyyy", statistics.yearListCal, statistics.yearView);
	}
}
