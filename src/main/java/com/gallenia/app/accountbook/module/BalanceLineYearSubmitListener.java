/*
 * Reads the year picked into lineYearView and asks BalanceStatistics to rebuild its line chart for
 * that year.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class BalanceLineYearSubmitListener implements View.OnClickListener {
	final BalanceStatistics statistics;

	BalanceLineYearSubmitListener(BalanceStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public void onClick(View v) {
		// Empty or non-digit text makes parseInt throw NumberFormatException before
		// refreshLineChart runs.
		int year = Integer.parseInt(statistics.lineYearView.getText().toString());
		// 依据设置的年份查询数据
		statistics.refreshLineChart(year);
	}
}
