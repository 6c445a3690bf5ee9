/*
 * Launches AddOrEditRecord from BalanceStatistics, with a Bundle extra selecting the record type.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 打开新建记录页面，并传入记录类型参数
 */ 
final class OpenNewRecordListener implements View.OnClickListener {

    final BalanceStatistics statistics;

    OpenNewRecordListener(final BalanceStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent(this.statistics, AddOrEditRecord.class);
        Bundle bundle = new Bundle();
        // Record type 0 goes under key_extra_recordtype, the same key and value
        // OpenNewRecordFromIncomePieListener sends.
        bundle.putInt("key_extra_recordtype", 0);
        intent.putExtras(bundle);
        // The statistics activity serves as both the Intent's context and the starter, so the
        // new-record page opens on top of it.
        this.statistics.startActivity(intent);
    }
    
}
