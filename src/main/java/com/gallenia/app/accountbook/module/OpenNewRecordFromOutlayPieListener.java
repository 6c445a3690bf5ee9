/*
 * Starts AddOrEditRecord from BalanceStatistics with key_extra_recordtype set to 1, the record
 * type that ClearFormClickListener handles as outlay.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenNewRecordFromOutlayPieListener implements
		View.OnClickListener {
	final BalanceStatistics statistics;

	OpenNewRecordFromOutlayPieListener(BalanceStatistics statistics) {
		this.statistics = statistics;
	}
	@Override
	public void onClick(View v) {
		// 在点击该按钮时打开新增记录页面，并指定记录类型为1
		Intent intent = new Intent(statistics, AddOrEditRecord.class);
		Bundle bundle = new Bundle();
		// Sends 1 where the income-pie and year-list launchers send 0 under the same key.
		bundle.putInt("key_extra_recordtype", 1);
		intent.putExtras(bundle);
		statistics.startActivity(intent);
	}
}
