/*
 * Runs after the user confirms deleting an income type. It first removes the records with inout 0
 * and this type name, then removes the type row by id. It reports the result in a toast and
 * reloads the list on success.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

/**
 * 删除类别操作确认后的回调方法
 */
final class IncomeTypeDeleteConfirmListener implements View.OnClickListener {
    /**
     * 删除类别ID
     */
    private final int id;

    /**
     * 删除类别
     */
    private final String type;

    /**
     * 删除类别按钮点击事件监听器
     */
    final IncomeTypeDeleteClickListener owner;

    /**
     * 构造器
     * @param listener 删除类别按钮点击事件监听器
     * @param incomeType 删除类别
     * @param typeId 删除类别ID
     */
    IncomeTypeDeleteConfirmListener(IncomeTypeDeleteClickListener listener, String incomeType,
            int typeId) {
        owner = listener;
        type = incomeType;
        id = typeId;
    }

    @Override
    public final void onClick(View v) {
        // owner.owner.owner walks from listener to adapter to IncomeType, whose dbHelper, toasts
        // and loadTypes are used throughout.
        long deletedRecords = owner.owner.owner.dbHelper.deleteRecordsByInoutAndType(0, type);
        // Both branches then delete the type by id the same way, so the type row is removed
        // whether or not any records matched; only deletedTypes decides the toast.
        if (deletedRecords > 0) {
            long deletedTypes = owner.owner.owner.dbHelper.deleteById("type_income", id);
            if (deletedTypes > 0) {
                owner.owner.owner.showToast(R.string.alert_type_deletesuccess);
                owner.owner.owner.loadTypes();
            } else {
                owner.owner.owner.showToast(R.string.alert_type_deletefail);
            }
        } else {
            long deletedTypes = owner.owner.owner.dbHelper.deleteById("type_income", id);
            if (deletedTypes > 0) {
                owner.owner.owner.showToast(R.string.alert_type_deletesuccess);
                owner.owner.owner.loadTypes();
            } else {
                owner.owner.owner.showToast(R.string.alert_type_deletefail);
            }
        }
    }
}
