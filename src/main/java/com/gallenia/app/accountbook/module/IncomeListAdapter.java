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

/**
 * List adapter over owner.listData. Each entry is a Map with a date, an income value and a List of
 * IncomeRecordItem under Item_Records.
 */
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
        return index;
    }

    @Override
    public final View getView(int index, View view,
                              ViewGroup parent) {
        Map map = (Map) owner.listData.get(index);
        view = owner.getLayoutInflater().inflate(
                R.layout.layout_item_incomelist, null);
        TextView textview = (TextView) view
                .findViewById(R.id.income_item_date);
        String s = String.valueOf(map.get("Item_Date"));
        textview.setText(s);
        TextView textview1 = (TextView) view
                .findViewById(R.id.income_item_income);
        // String.valueOf shows a missing value as "null".
        String s1 = String.valueOf(map.get("Item_Income"));
        textview1.setText(s1);
        LinearLayout linearlayout = (LinearLayout) view
                .findViewById(R.id.income_item_records);
        // Item_Records must be present, since a null list fails at list.size().
        List list = (List) map.get("Item_Records");
        for (int i = 0; i < list.size(); i++) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each sub-row fills the width and
            // wraps its height.
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
                    -1, -2);
            IncomeRecordItem incomerecorditem = (IncomeRecordItem) list
                    .get(i);
            View view1 = owner.getLayoutInflater().inflate(
                    R.layout.layout_item_incomelist_subitem, null);
            TextView textview2 = (TextView) view1
                    .findViewById(R.id.income_item_name);
            String s2 = incomerecorditem.getType();
            textview2.setText(s2);
            // Each sub-row gets its own listener bound to that record item, so a tap acts on that
            // record alone.
            view1.setOnClickListener(new IncomeRecordClickListener(this,
                    incomerecorditem));
            TextView textview3 = (TextView) view1
                    .findViewById(R.id.income_item_money);
            String s3 = incomerecorditem.getMoneyText();
            textview3.setText(s3);
            linearlayout.addView(view1, layoutparams);
        }
        return view;
    }
}
