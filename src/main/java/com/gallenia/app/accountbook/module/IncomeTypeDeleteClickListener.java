package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

import java.util.Map;

/**
 * 删除类别按钮点击事件监听器
 */
final class IncomeTypeDeleteClickListener implements View.OnClickListener {
    /**
     * 列表项代表的数据
     */
    private final Map<String, Object> item;

    /**
     * 列表项适配器
     */
    final IncomeTypeAdapter owner;

    /**
     * 构造器
     * @param adapter 适配器实例
     * @param itemData 列表项数据
     */
    IncomeTypeDeleteClickListener(IncomeTypeAdapter adapter, Map<String, Object> itemData) {
        owner = adapter;
        item = itemData;
    }

    @Override
    public final void onClick(View view) {
        // Item_Id must be a non-null Integer; a null value throws when unboxed.
        int id = (int) item.get("Item_Id");
        String type = (String) item.get("Item_Type");
        int count = owner.owner.dbHelper.countRecordsByInoutAndType(0, type);
        String message = owner.owner.getResources().getString(R.string.alert_type_isdelete);
        // When countRecordsByInoutAndType reports matches for this type, the plain prompt becomes message1 + count
        // + message2.
        if (count > 0) {
            String message1 = owner.owner.getResources().getString(R.string.alert_type_isdelete1);
            String message2 = owner.owner.getResources().getString(R.string.alert_type_isdelete2);
            message = message1 + count + message2;
        }
        // Nothing is deleted here; IncomeTypeDeleteConfirmListener deletes only after
        // confirmation.
        owner.owner.showConfirm(view, message, new IncomeTypeDeleteConfirmListener(this, type, id));
    }
}
