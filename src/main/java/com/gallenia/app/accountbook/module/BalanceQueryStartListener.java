/*
 * Click handler that asks the shared BalanceStatistics to show a date picker for the outlay start
 * calendar and start-date view, with pattern yyyyMMdd.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class BalanceQueryStartListener implements View.OnClickListener {
	final BalanceStatistics statistics;

	BalanceQueryStartListener(BalanceStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public void onClick(View v) {
		statistics
				.showDatePicker("yyyyMMdd", statistics.outlayStartCal, statistics.outlayStartDateView);
	}
}
