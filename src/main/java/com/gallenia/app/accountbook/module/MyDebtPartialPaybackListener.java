/*
 * Records a partial repayment once confirmed. It reads the stored total for the debt's Item_Id
 * with getDebtAlert, adds the amount entered in the payback dialog and writes the sum with
 * updateDebtAlert. It then reports the outcome in a toast and, on success, reloads the list under
 * the current status filter.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

import java.util.Map;

/**
 * 还款弹窗-部分还款按钮点击事件监听器
 */
final class MyDebtPartialPaybackListener implements View.OnClickListener {
    /**
     * 还款记录项数据
     */
    private final Map<String, Object> item;

    /**
     * 还款金额
     */
    private final double amount;

    /**
     * 还款金额输入回调函数实例
     */
    final MyDebtPaybackInputCallback owner;

    /**
     * 构造器
     * @param callback 还款金额输入回调函数实例
     * @param itemMap 记项数据
     * @param paybackAmount 还款金额
     */
    MyDebtPartialPaybackListener(MyDebtPaybackInputCallback callback,
            Map<String, Object> itemMap, double paybackAmount) {
        owner = callback;
        item = itemMap;
        amount = paybackAmount;
    }

    @Override
    public final void onClick(View view) {
        int id = (int) item.get("Item_Id");
        double total = owner.owner.owner.owner.debtDb.getDebtAlert(id);
        // For example, a stored total of 30 and an entered 20 writes 50; the read and the write
        // are separate calls.
        long changed = owner.owner.owner.owner.debtDb.updateDebtAlert(id, total + amount);
        if (changed > 0) {
            owner.owner.owner.owner.showToast(R.string.alert_mydebt_changestatussuccess);
            owner.owner.owner.owner.loadDebts(owner.owner.owner.owner.status);
        } else {
            owner.owner.owner.owner.showToast(R.string.alert_mydebt_changestatusfail);
        }
    }
}
