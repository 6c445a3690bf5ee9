/*
 * Tapping the start-time field opens MyDebt's date picker on timeCalendar and timeEdit with
 * pattern yyyy年MM月dd日; MyDebtSaveListener rejects a save whose start day is after the due day.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * 起始时间按钮点击事件监听器
 */
final class MyDebtStartDateListener implements View.OnClickListener {

    /**
     * 我的债务Activity实例
     */
    final MyDebt owner;

    /**
     * 构造器
     * @param debt 我的债务Activity实例
     */
    MyDebtStartDateListener(MyDebt debt) {
        owner = debt;
    }

    @Override
    public final void onClick(View view) {
        owner.showDatePickerWithTag("yyyy年MM月dd日", owner.timeCalendar,
                owner.timeEdit);
    }
}
