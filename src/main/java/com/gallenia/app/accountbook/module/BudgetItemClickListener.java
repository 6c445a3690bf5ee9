/*
 * Opens the budget edit dialog for the tapped row. It passes the map at that position in
 * Budget.items, the same list BudgetListAdapter draws, so position and item stay aligned.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 预算分类列表监听器
 */ 
final class BudgetItemClickListener implements AdapterView.OnItemClickListener {

    final Budget budget;

    BudgetItemClickListener(final Budget budget) {
        this.budget = budget;
    }

    @Override
    public final void onItemClick(final AdapterView adapterview, final View view, final int position, final long id) {
        Map item = (Map) this.budget.items.get(position);
        Budget.showEditDialog(this.budget, this.budget.listView, item);
    }
    
}
