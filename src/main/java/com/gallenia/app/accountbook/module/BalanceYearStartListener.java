package com.gallenia.app.accountbook.module;

import android.view.View;

final class BalanceYearStartListener implements View.OnClickListener {
	final BalanceStatistics statistics;

	BalanceYearStartListener(BalanceStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public void onClick(View v) {
		statistics
				.showDatePicker("yyyy", statistics.lineYearCal, statistics.lineYearView);
	}
}
