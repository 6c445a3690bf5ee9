/*
 * Validates the amount typed into the payback dialog and picks the follow-up confirmation. Empty
 * input and zero are rejected with a toast, and so is more than the row's amount. Less than the
 * amount asks to confirm a partial payback, and exactly the amount asks to confirm a full one.
 */
package com.gallenia.app.accountbook.module;

import com.gallenia.app.accountbook.R;

import java.util.Map;

/**
 * 输入还款金额后的回调函数
 */
final class MyDebtPaybackInputCallback implements StringCallback {
    /**
     * 借款金额
     */
    private final String borrowAmount;

    /**
     * 已还款金额
     */
    private final String paidAmount;

    /**
     * 债务项数据
     */
    private final Map<String, Object> item;

    /**
     * 债务记录列表项“状态”图标点击事件监听器实例
     */
    final MyDebtStatusClickListener owner;


    MyDebtPaybackInputCallback(MyDebtStatusClickListener listener, String borrow, String paid,
            Map<String, Object> itemMap) {
        owner = listener;
        borrowAmount = borrow;
        paidAmount = paid;
        item = itemMap;
    }

    @Override
    public final void accept(String input) {
        double bMoney;
        double pMoney;
        // Both stored strings are parsed before the input is checked, so a non-numeric amount or
        // paid text throws NumberFormatException even when the input is empty.
        bMoney = Double.parseDouble(borrowAmount);
        pMoney = Double.parseDouble(paidAmount);
        if (input == null || input.length() == 0) {
            owner.owner.owner.showToast(R.string.mydebt_alert_paybackmoneynotnull);
        } else {
            // The comparison uses exact double equality: entering 100 against 100.0 takes the
            // full-payback path, while 99.99 takes the partial one.
            double money = Double.parseDouble(input);
            if (money == 0) {
                owner.owner.owner.showToast(R.string.mydebt_alert_paybackmoneynot0);
            } else if (money > bMoney) {
                owner.owner.owner.showToast(R.string.mydebt_alert_paybackmoneynotmorethanborrowmoney);
            } else if (money < bMoney) {
                owner.owner.owner.showConfirm(owner.owner.owner.listView,
                        owner.owner.owner.getResources().getString(R.string.mydebt_alert_haspayback) + input + "?",
                        new MyDebtPartialPaybackListener(this, item, money));
            } else {
                owner.owner.owner.showConfirmById(owner.owner.owner.listView, R.string.confirm_mydebt_payback,
                        new MyDebtFullPaybackListener(this, item, bMoney, pMoney));
            }
        }
    }
}
