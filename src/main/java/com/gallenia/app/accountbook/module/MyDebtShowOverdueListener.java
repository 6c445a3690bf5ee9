/*
 * Reloads MyDebt's list with status -1, the value MyDebtSaveListener stores when a debt's due day
 * is already past at save time.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * 加载已过期债务记录按钮的点击事件监听器
 */
final class MyDebtShowOverdueListener implements View.OnClickListener {
    /**
     * 债务记录列表实例
     */
    final MyDebt owner;

    /**
     * 构造器
     * @param debt 债务记录列表实例
     */
    MyDebtShowOverdueListener(MyDebt debt) {
        owner = debt;
    }

    @Override
    public final void onClick(View view) {
        owner.loadDebts(-1);
    }
}
