package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

/**
 * 全部还款按钮点击事件监听器
 */
final class MyDebtFullPaybackListener implements View.OnClickListener {
    /**
     * 债务项数据
     */
    private final Map<String, Object> item;

    /**
     * 借款金额
     */
    private final double borrowAmount;

    /**
     * 已还款金额
     */
    private final double paidAmount;

    /**
     * 还款金额输入回调函数实例
     */
    final MyDebtPaybackInputCallback owner;

    /**
     * 构造器
     * @param callback 还款金额输入回调函数实例
     * @param itemMap 还款记录项数据
     * @param borrow 借款金额
     * @param paid 已还款金额
     */
    MyDebtFullPaybackListener(MyDebtPaybackInputCallback callback, Map<String, Object> itemMap,
            double borrow, double paid) {
        owner = callback;
        item = itemMap;
        borrowAmount = borrow;
        paidAmount = paid;
    }

    @Override
    public final void onClick(View view) {
        int id = (int) item.get("Item_Id");
        Calendar calendar = Calendar.getInstance();
        // Today as a yyyyMMdd integer is stored as the modify time, the same form
        // MyDebtSaveListener uses.
        int modifyTime = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").
                format(calendar.getTime()));
        // The amount written is borrowAmount + paidAmount, both captured when the input dialog was
        // answered: the caller passes the amount still owed (the row's Item_Value) and the amount
        // repaid, so 60 owed and 40 repaid writes the 100 borrowed.
        long changed = owner.owner.owner.owner.debtDb.settleDebt(id, borrowAmount + paidAmount,
                modifyTime);
        if (changed > 0) {
            owner.owner.owner.owner.showToast(R.string.alert_mydebt_changestatussuccess);
            owner.owner.owner.owner.loadDebts(owner.owner.owner.owner.status);
        } else {
            owner.owner.owner.owner.showToast(R.string.alert_mydebt_changestatusfail);
        }
    }
}
