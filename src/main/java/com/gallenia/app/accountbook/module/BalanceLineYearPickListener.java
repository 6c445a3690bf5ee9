/*
 * Opens the shared yyyy picker on lineYearCal and lineYearView, giving the year text that
 * BalanceLineYearSubmitListener later parses.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class BalanceLineYearPickListener implements View.OnClickListener {
	final BalanceStatistics statistics;

	BalanceLineYearPickListener(BalanceStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public void onClick(View v) {
		statistics
				.showDatePicker("yyyy", statistics.lineYearCal, statistics.lineYearView);
	}
}
