package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Picks the end date as yyyyMMdd text, because IncomeQueryClickListener parses it with Integer.parseInt.
 */
final class BalanceIncomeEndListener implements View.OnClickListener {
	final BalanceStatistics statistics;

	BalanceIncomeEndListener(final BalanceStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public final void onClick(View v) {
		// 以"yyyyMMdd"格式选择结束日期。
		this.statistics.showDatePicker("yyyyMMdd", this.statistics.incomeEndCal,
				this.statistics.incomeEndDateView);
	}
}
