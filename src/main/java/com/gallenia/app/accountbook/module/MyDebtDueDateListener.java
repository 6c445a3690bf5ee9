/*
 * Tapping the due-date field opens MyDebt's date picker on modifyTimeCalendar and modifyTimeEdit
 * with pattern yyyy年MM月dd日; MyDebtSaveListener later reads that calendar as the due day.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * 修改时间按钮点击事件监听器
 */
final class MyDebtDueDateListener implements View.OnClickListener {
    /**
     * 我的债务列表实例
     */
    final MyDebt owner;

    /**
     * 构造器
     * @param debt 我的债务列表实例
     */
    MyDebtDueDateListener(MyDebt debt) {
        owner = debt;
    }

    @Override
    public final void onClick(View v) {
        owner.showDatePickerWithTag("yyyy年MM月dd日", owner.modifyTimeCalendar, owner.modifyTimeEdit);
    }
}
