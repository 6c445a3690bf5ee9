/*
 * Deletes the confirmed debt by its Item_Id through MyDebt's debtDb and reports success or failure
 * in a toast. On success it reloads the list with the status filter in use. It closes the edit
 * popup in every case.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

import java.util.Map;

/**
 * 确认删除债务项后的回调函数
 */
final class MyDebtDeleteConfirmListener implements View.OnClickListener {
    /**
     * 债务项数据
     */
    private final Map<String, Object> item;

    /**
     * 债务记录项删除按钮点击事件监听器
     */
    final MyDebtDeleteClickListener owner;

    /**
     * 构造器
     * @param clickListener 债务记录项删除按钮点击事件监听器
     * @param debtItem 债务项数据
     */
    MyDebtDeleteConfirmListener(MyDebtDeleteClickListener clickListener, Map<String, Object> debtItem) {
        owner = clickListener;
        item = debtItem;
    }

    @Override
    public final void onClick(View v) {
        // Item_Id must be present as an Integer; unboxing null throws before anything is deleted
        // or the popup is closed.
        int id = (int) item.get("Item_Id");
        int result = owner.owner.debtDb.deleteDebt(id);
        if (result > 0) {
            owner.owner.showToast(R.string.alert_mydebt_deletesuccess);
            owner.owner.loadDebts(owner.owner.status);
        } else {
            owner.owner.showToast(R.string.alert_mydebt_deletefail);
        }
        owner.owner.popupWindow.dismiss();
    }
}
