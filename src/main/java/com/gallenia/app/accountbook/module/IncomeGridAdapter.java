/*
 * Feeds the owning IncomeRecord's recordItems list to a grid, with one cell per record map showing
 * its date, money and type. IncomeRecordItemClickListener reads the same maps by position to
 * rebuild a record, so both must agree on the keys and on the order of recordItems.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.Map;

final class IncomeGridAdapter extends BaseAdapter {
    final IncomeRecord owner;

    IncomeGridAdapter(IncomeRecord owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return owner.recordItems.size();
    }

    @Override
    public final Object getItem(int index) {
        return owner.recordItems.get(index);
    }

    @Override
    public final long getItemId(int index) {
        // The position is used as the id; it is not a record id.
        return index;
    }

    @Override
    public final View getView(int index, View view,
                              ViewGroup parent) {
        // A new cell is inflated on every call; the recycled view argument is not used.
        View loadView = owner.getLayoutInflater().inflate(
                R.layout.layout_item_incomegrid, null);
        Map map = (Map) owner.recordItems.get(index);
        TextView dateView = (TextView) loadView
                .findViewById(R.id.income_tv_date);
        // String.valueOf turns a missing key into the text "null" instead of throwing, so an
        // incomplete map still renders.
        String date = String.valueOf(map.get("Item_Date"));
        dateView.setText(date);
        TextView moneyView = (TextView) loadView
                .findViewById(R.id.income_tv_value);
        String money = String.valueOf(map.get("Item_Money"));
        moneyView.setText(money);
        TextView typeView = (TextView) loadView
                .findViewById(R.id.income_tv_type);
        String type = String.valueOf(map.get("Item_Type"));
        typeView.setText(type);
        return loadView;
    }
}
