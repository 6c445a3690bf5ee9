/*
 * Tapping the end-date text passes endCalendar, endDateView and the year-only pattern yyyy to
 * MyBalance.showDatePickerWithTag, mirroring the start-date listener.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * 结束日期文本点击事件监听器
 */
final class MyBalanceEndDateListener implements View.OnClickListener {
    /**
     * 结余界面实例
     */
    final MyBalance owner;

    /**
     * 构造器
     */
    MyBalanceEndDateListener(MyBalance balance) {
        owner = balance;
    }

    @Override
    public final void onClick(View v) {
        owner.showDatePickerWithTag("yyyy", owner.endCalendar, owner.endDateView);
    }
}
