/*
 * Parses the outlay start and end fields as yyyyMMdd integers and passes both to refreshOutlayPie.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class BalanceOutlayQueryListener implements View.OnClickListener {
	final BalanceStatistics statistics;

	BalanceOutlayQueryListener(BalanceStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public void onClick(View v) {
		// Both fields must hold digits only, or parseInt throws NumberFormatException. The start
		// is not compared with the end here.
		int startDate = Integer.parseInt(statistics.outlayStartDateView.getText()
				.toString());
		int endDate = Integer.parseInt(statistics.outlayEndDateView.getText()
				.toString());
		// 依据设置的日期查询数据
		statistics.refreshOutlayPie(startDate, endDate);
	}
}
