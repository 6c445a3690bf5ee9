/*
 * Feeds the owning IncomeRecord's listData to a list view in which each row is a group. The group
 * has a header with its date and income total, plus one sub-row per IncomeRecordItem in its
 * Item_Records list. Each sub-row gets its own IncomeRecordClickListener, built with this adapter
 * and that sub-row's record. A tap on a sub-row is therefore handled for that single record, not
 * for the whole group.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.model.IncomeRecordItem;

import java.util.List;
import java.util.Map;

final class IncomeListAdapter extends BaseAdapter {
    final IncomeRecord owner;

    IncomeListAdapter(IncomeRecord owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return owner.listData.size();
    }

    @Override
    public final Object getItem(int index) {
        return owner.listData.get(index);
    }

    @Override
    public final long getItemId(int index) {
        // The position is used as the id; it is not a record id.
        return index;
    }

    @Override
    public final View getView(int index, View view,
                              ViewGroup parent) {
        // The row is inflated fresh on every call, so the sub-rows added below always go into a
        // new container and never pile up on a recycled view.
        Map map = (Map) owner.listData.get(index);
        view = owner.getLayoutInflater().inflate(
                R.layout.layout_item_incomelist, null);
        TextView dateView = (TextView) view
                .findViewById(R.id.income_item_date);
        String date = String.valueOf(map.get("Item_Date"));
        dateView.setText(date);
        TextView incomeView = (TextView) view
                .findViewById(R.id.income_item_income);
        // As in the grid adapter, String.valueOf shows a missing date or total as the text "null"
        // rather than failing.
        String income = String.valueOf(map.get("Item_Income"));
        incomeView.setText(income);
        LinearLayout recordsLayout = (LinearLayout) view
                .findViewById(R.id.income_item_records);
        // Item_Records must be a non-null List of IncomeRecordItem; an empty list leaves the
        // header with no sub-rows.
        List list = (List) map.get("Item_Records");
        for (int i = 0; i < list.size(); i++) {
            // Each sub-row fills the width and wraps its height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            IncomeRecordItem recordItem = (IncomeRecordItem) list
                    .get(i);
            View recordView = owner.getLayoutInflater().inflate(
                    R.layout.layout_item_incomelist_subitem, null);
            TextView typeView = (TextView) recordView
                    .findViewById(R.id.income_item_name);
            String type = recordItem.getType();
            typeView.setText(type);
            // The listener captures this sub-row's record, so each sub-row acts on its own item
            // even though all of them share one row.
            recordView.setOnClickListener(new IncomeRecordClickListener(this,
                    recordItem));
            TextView moneyView = (TextView) recordView
                    .findViewById(R.id.income_item_money);
            String money = recordItem.getMoneyText();
            moneyView.setText(money);
            // Layout params are supplied here because the sub-row was inflated without a parent
            // and carries none of its own.
            recordsLayout.addView(recordView, params);
        }
        return view;
    }
}
