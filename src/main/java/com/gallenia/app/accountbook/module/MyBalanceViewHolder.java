/*
 * Caches one balance row's four TextViews so MyBalanceAdapter can rebind a recycled row without
 * repeating findViewById. The adapter fills these fields once when inflating and stores the holder
 * as the view's tag.
 */
package com.gallenia.app.accountbook.module;

import android.widget.TextView;

/**
 * 结余列表项视图控件保持器
 */
final class MyBalanceViewHolder {
    /**
     * 支出显示控件
     */
    TextView outlayView = null;

    /**
     * 收入显示控件
     */
    TextView incomeView = null;

    /**
     * 月份显示控件
     */
    TextView monthView = null;

    /**
     * 结余显示控件
     */
    TextView balanceView = null;

    /**
     * 结余列表项适配器实例
     */
    final MyBalanceAdapter owner;

    /**
     * 构造器
     * @param balanceAdapter 结余列表项适配器实例
     */
    MyBalanceViewHolder(MyBalanceAdapter balanceAdapter) {
        owner = balanceAdapter;
    }
}
