/*
 * Tapping the start-date text passes startCalendar, startDateView and the year-only pattern yyyy
 * to MyBalance.showDatePickerWithTag, mirroring the end-date listener.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * 起始日期文本点击事件监听器
 */
final class MyBalanceStartDateListener implements View.OnClickListener {
    /**
     * 结余界面实例
     */
    final MyBalance owner;

    /**
     * 构造器
     */
    MyBalanceStartDateListener(MyBalance balance) {
        owner = balance;
    }

    @Override
    public final void onClick(View v) {
        owner.showDatePickerWithTag("yyyy", owner.startCalendar, owner.startDateView);
    }
}
