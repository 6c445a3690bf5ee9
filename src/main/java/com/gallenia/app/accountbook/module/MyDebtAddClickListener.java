/*
 * Opens MyDebt's edit popup anchored at the tapped view with a null item, whereas tapping a list
 * row passes that row's map instead.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * 添加过往记账按钮点击事件监听器
 */
final class MyDebtAddClickListener implements View.OnClickListener {
    /**
     * 我的债务列表实例
     */
    final MyDebt owner;

    /**
     * 构造器
     * @param debt 我的债务Activity
     */
    MyDebtAddClickListener(MyDebt debt) {
        owner = debt;
    }

    @Override
    public final void onClick(View view) {
        owner.showEditPopup(view, null);
    }
}
