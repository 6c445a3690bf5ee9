/*
 * Opens the yyyy picker on yearListCal and yearView, producing the year text that
 * BalanceYearListSubmitListener parses.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class BalanceYearListPickListener implements View.OnClickListener {
	final BalanceStatistics statistics;

	BalanceYearListPickListener(BalanceStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public void onClick(View v) {
		statistics
				.showDatePicker("yyyy", statistics.yearListCal, statistics.yearView);
	}
}
