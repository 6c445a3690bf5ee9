/*
 * Draws each budget row from a map in Budget.items. The display strings Item_Type, Item_Max and
 * Item_Value fill the text views, and the numbers Item_Max_NUM and Item_Value_NUM drive a progress
 * bar. A new row view is inflated on each call.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.Map;

final class BudgetListAdapter extends BaseAdapter {

    final Budget budget;

    BudgetListAdapter(final Budget budget) {
        this.budget = budget;
    }

    @Override
    public final int getCount() {
        return this.budget.items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.budget.items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        Map map = (Map) this.budget.items.get(position);
        View view = this.budget.getLayoutInflater().inflate(R.layout.layout_budget_item, null);
        TextView typeView = (TextView) view.findViewById(R.id.budget_item_type);
        typeView.setText((String) map.get("Item_Type"));
        TextView maxView = (TextView) view.findViewById(R.id.budget_item_max);
        maxView.setText((String) map.get("Item_Max"));
        TextView valueView = (TextView) view.findViewById(R.id.budget_item_value);
        valueView.setText((String) map.get("Item_Value"));

        ProgressBar progressView = (ProgressBar) view.findViewById(R.id.budget_item_progress);
        int maxNUM = ((Integer) map.get("Item_Max_NUM")).intValue();
        double valueNUM = ((Double) map.get("Item_Value_NUM")).doubleValue();
        progressView.setMax(maxNUM);
        // The double is truncated toward zero for the bar, so with a max of 1000 and a value of
        // 250.7 the bar shows 250 of 1000.
        progressView.setProgress((int) valueNUM);

        // A value below zero turns the type label red; any other value, zero included, sets it
        // black.
        if (valueNUM < 0.0D) {
            typeView.setTextColor(this.budget.getResources().getColor(R.color.red));
        } else {
            typeView.setTextColor(this.budget.getResources().getColor(R.color.black));
        }
        return view;
    }
    
}
