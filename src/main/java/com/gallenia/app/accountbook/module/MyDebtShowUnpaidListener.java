/*
 * Reloads MyDebt's list with status 0, the status a saved debt gets while its due day is today or
 * later.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * 加载正常债务记录按钮的点击事件监听器
 */
final class MyDebtShowUnpaidListener implements View.OnClickListener {
    /**
     * 债务记录列表实例
     */
    final MyDebt owner;

    /**
     * 构造器
     * @param debt 债务记录列表实例
     */
    MyDebtShowUnpaidListener(MyDebt debt) {
        owner = debt;
    }

    @Override
    public final void onClick(View view) {
        owner.loadDebts(0);
    }
}
