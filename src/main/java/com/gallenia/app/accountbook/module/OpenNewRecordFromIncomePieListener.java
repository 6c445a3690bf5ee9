/*
 * Starts AddOrEditRecord from the statistics screen, passing record type 0 under the
 * key_extra_recordtype extra, so the new-record page receives type 0.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenNewRecordFromIncomePieListener implements View.OnClickListener {

    final BalanceStatistics statistics;

    OpenNewRecordFromIncomePieListener(final BalanceStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent(this.statistics, AddOrEditRecord.class);
        Bundle bundle = new Bundle();
        bundle.putInt("key_extra_recordtype", 0);
        intent.putExtras(bundle);
        this.statistics.startActivity(intent);
    }
    
}
