/*
 * Holds the seven views of one debt list row, each null until assigned outside this class,
 * together with the adapter passed to the constructor, which is final and never changes.
 */
package com.gallenia.app.accountbook.module;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 债务列表项视图控件保持器
 */
final class MyDebtViewHolder {
    /**
     * 状态图标控件
     */
    ImageView statusView = null;
    /**
     * 出借人显示控件
     */
    TextView objectView = null;
    /**
     * 借款人显示控件
     */
    TextView subjectView = null;
    /**
     * 借款日期显示控件
     */
    TextView timeView = null;
    /**
     * 还款期限显示控件
     */
    TextView modifyTimeView = null;
    /**
     * 未还金额显示控件
     */
    TextView valueView = null;
    /**
     * 已还金额显示控件
     */
    TextView paidView = null;
    /**
     * 债务列表适配器实例
     */
    final MyDebtListAdapter owner;

    /**
     * 构造器
     * @param listAdapter 债务列表适配器实例
     */
    MyDebtViewHolder(MyDebtListAdapter listAdapter) {
        owner = listAdapter;
    }
}
