/*
 * Reloads MyDebt's list with status 1, the status for which tapping the status icon only shows a
 * toast that the debt is repaid.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * 加载已还完债务记录按钮的点击事件监听器
 */
final class MyDebtShowPaidListener implements View.OnClickListener {
    /**
     * 债务记录列表实例
     */
    final MyDebt owner;

    /**
     * 构造器
     * @param debt 债务记录列表实例
     */
    MyDebtShowPaidListener(MyDebt debt) {
        owner = debt;
    }

    @Override
    public final void onClick(View view) {
        owner.loadDebts(1);
    }
}
