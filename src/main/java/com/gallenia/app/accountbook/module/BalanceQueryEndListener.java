/*
 * Click handler that asks the shared BalanceStatistics to show a date picker for the outlay end
 * calendar and end-date view, with pattern yyyyMMdd.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class BalanceQueryEndListener implements View.OnClickListener {
	final BalanceStatistics statistics;

	BalanceQueryEndListener(BalanceStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public void onClick(View v) {
		statistics
				.showDatePicker("yyyyMMdd", statistics.outlayEndCal, statistics.outlayEndDateView);
	}
}
