/*
 * Reads the start and end date fields as integers and redraws the income pie for that range; text
 * that is not a plain integer, such as an empty field, makes parseInt throw NumberFormatException.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class IncomeQueryClickListener implements View.OnClickListener {
	final BalanceStatistics statistics;

	IncomeQueryClickListener(final BalanceStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public final void onClick(View source) {
		final int start = Integer
				.parseInt(this.statistics.incomeStartDateView.getText()
						.toString());
		final int end = Integer
				.parseInt(this.statistics.incomeEndDateView.getText()
						.toString());
		this.statistics.refreshIncomePie(start, end);
	}
}
