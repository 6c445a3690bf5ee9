/*
 * Opens the debt edit popup for a new debt, anchored on MyDebt's list view rather than the tapped
 * view, unlike MyDebtAddClickListener.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * 以债务列表为锚点打开债务编辑窗口的点击事件监听器
 */
final class MyDebtFooterAddListener implements View.OnClickListener {
    /**
     * 债务列表实例
     */
    final MyDebt owner;

    /**
     * 构造器
     * @param debt 债务列表实例
     */
    MyDebtFooterAddListener(MyDebt debt) {
        owner = debt;
    }

    @Override
    public final void onClick(View view) {
        owner.showEditPopup(owner.listView, null);
    }
}
