/*
 * Opens the edit popup for the tapped debt, anchored on the list view, and passes the map at the
 * same position in MyDebt.items. The position must therefore index the same list the adapter
 * reads.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 列表项点击事件监听器
 */
final class MyDebtItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 债务列表Activity实例
     */
    final MyDebt owner;

    /**
     * 构造器
     * @param debt 债务列表Activity实例
     */
    MyDebtItemClickListener(MyDebt debt) {
        owner = debt;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.showEditPopup(owner.listView, (Map<String, Object>) owner.items.get(position));
    }
}
