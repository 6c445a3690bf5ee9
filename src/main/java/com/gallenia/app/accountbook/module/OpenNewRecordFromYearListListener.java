/*
 * Starts AddOrEditRecord from BalanceStatistics with key_extra_recordtype 0. That is the same key
 * and value as the income-pie launcher, and the type IncomeTabClickListener sets for income.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenNewRecordFromYearListListener implements
		View.OnClickListener {
	final BalanceStatistics statistics;

	OpenNewRecordFromYearListListener(BalanceStatistics statistics) {
		this.statistics = statistics;
	}
	@Override
	public void onClick(View v) {
		// 在点击该按钮时打开新增记录页面，并指定记录类型为0
		Intent intent = new Intent(statistics, AddOrEditRecord.class);
		Bundle bundle = new Bundle();
		bundle.putInt("key_extra_recordtype", 0);
		intent.putExtras(bundle);
		statistics.startActivity(intent);
	}
}
