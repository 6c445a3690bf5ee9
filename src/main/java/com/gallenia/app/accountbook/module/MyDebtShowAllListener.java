package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * 按状态2加载债务记录按钮的点击事件监听器
 */
final class MyDebtShowAllListener implements View.OnClickListener {
    /**
     * 债务记录列表实例
     */
    final MyDebt owner;

    /**
     * 构造器
     * @param debt 债务记录列表实例
     */
    MyDebtShowAllListener(MyDebt debt) {
        owner = debt;
    }

    @Override
    public final void onClick(View view) {
        // Status 2 is no debt's own status: loadDebts then lists every debt.
        owner.loadDebts(2);
    }
}
