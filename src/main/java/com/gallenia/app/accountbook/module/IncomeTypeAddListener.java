/*
 * Adds an income type from IncomeType's text field. The trimmed name must be non-empty and not
 * already counted in type_income before it is inserted. On success the field is cleared and the
 * types reloaded, and each outcome is reported by a toast.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

/**
 * 添加新的收入类别按钮点击事件监听器
 */
final class IncomeTypeAddListener implements View.OnClickListener {
    /**
     * 收入类别管理界面实例
     */
    final IncomeType owner;

    /**
     * 构造器
     */
    IncomeTypeAddListener(IncomeType type) {
        owner = type;
    }

    @Override
    public final void onClick(View v) {
        String newTypeName = owner.addTypeEdit.getText().toString().trim();
        if (newTypeName.length() == 0) {
            owner.showToast(R.string.alert_incometype_typenotnull);
        } else {
            int count = owner.dbHelper.countTypeByName("type_income", newTypeName);
            if (count > 0) {
                owner.showToast(R.string.alert_incometype_typeexists);
            } else {
                long result = owner.dbHelper.insertType("type_income", newTypeName);
                // Only a result above zero counts as success; zero or a negative value shows the
                // failure toast and keeps the typed name.
                if (result > 0) {
                    owner.showToast(R.string.alert_incometype_addtypesuccess);
                    owner.addTypeEdit.setText("");
                    owner.loadTypes();
                } else {
                    owner.showToast(R.string.alert_incometype_fail);
                }
            }
        }
    }
}
