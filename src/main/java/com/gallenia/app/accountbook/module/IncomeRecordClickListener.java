package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.model.IncomeRecordItem;

/**
 * 收入记录项点击事件监听器
 */
final class IncomeRecordClickListener implements View.OnClickListener {
    /**
     * 收入记录项Item实例
     */
    private final IncomeRecordItem item;

    /**
     * 适配器实例
     */
    final IncomeListAdapter owner;

    /**
     * 构造器
     * @param listAdapter 适配器实例
     * @param recordItem 收入记录项实例
     */
    IncomeRecordClickListener(IncomeListAdapter listAdapter, IncomeRecordItem recordItem) {
        owner = listAdapter;
        item = recordItem;
    }

    @Override
    public final void onClick(View view) {
        // Delegates to IncomeRecord.showDetailPopup with the adapter's owner and the clicked view; this
        // listener only carries the item.
        IncomeRecord.showDetailPopup(owner.owner, view, item);
    }
}
