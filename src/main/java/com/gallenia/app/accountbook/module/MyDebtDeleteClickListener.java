/*
 * Asks for confirmation before deleting a debt. The prompt is anchored on MyDebt's list view
 * rather than the tapped button, and only MyDebtDeleteConfirmListener, given the same item map,
 * performs the delete.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

import java.util.Map;

/**
 * 债务记录项（更新或编辑界面）中删除按钮的点击事件监听器
 */
final class MyDebtDeleteClickListener implements View.OnClickListener {
    /**
     * 债务列表实例
     */
    final MyDebt owner;

    /**
     * 债务项数据
     */
    private final Map<String, Object> item;

    /**
     * 构造器
     * @param debt 我的债务实例
     * @param debtItem 债务项数据
     */
    MyDebtDeleteClickListener(MyDebt debt, Map<String, Object> debtItem) {
        owner = debt;
        item = debtItem;
    }

    @Override
    public final void onClick(final View view) {
        owner.showConfirmById(owner.listView, R.string.confirm_mydebt_delete,
                new MyDebtDeleteConfirmListener(this, item));
    }
}
