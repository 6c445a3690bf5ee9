/*
 * Adapts MyBalance's monthItems to the balance list, one row per map. A row view is inflated only
 * when convertView is null; its four TextViews are cached in a MyBalanceViewHolder stored as the
 * view's tag. Recycled views get that holder back from the tag. Each bind copies the month,
 * income, outlay and balance strings and sets the row background from Item_Color.
 */
package com.gallenia.app.accountbook.module;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.Map;

/**
 * 结余列表适配器
 */
final class MyBalanceAdapter extends BaseAdapter {
    /**
     * 结余列表Activity实例
     */
    final MyBalance owner;

    /**
     * 构造器
     */
    MyBalanceAdapter(MyBalance balance) {
        owner = balance;
    }

    @Override
    public final int getCount() {
        return owner.monthItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return owner.monthItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MyBalanceViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new MyBalanceViewHolder(this);
            LayoutInflater inflater = owner.getLayoutInflater();
            view = inflater.inflate(R.layout.layout_mybalance_item, null);
            holder.outlayView = (TextView) view.findViewById(R.id.statistics_item_outlay);
            holder.incomeView = (TextView) view.findViewById(R.id.statistics_item_income);
            holder.monthView = (TextView) view.findViewById(R.id.statistics_item_month);
            holder.balanceView = (TextView) view.findViewById(R.id.statistics_item_balance);
            // The else branch casts this tag back, so every recycled view must carry its holder
            // here.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MyBalanceViewHolder) view.getTag();
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> item = (Map<String, Object>) getItem(position);
        // These values must already be Strings; a number stored under any of these keys throws
        // ClassCastException.
        String outlay = (String) item.get("Item_Outlay"),
                income = (String) item.get("Item_Income"),
                balance = (String) item.get("Item_Balance"),
                month = (String) item.get("Item_Month");
        holder.outlayView.setText(outlay);
        holder.incomeView.setText(income);
        holder.monthView.setText(month);
        holder.balanceView.setText(balance);
        // Item_Color must hold a resource id as an Integer; unboxing a missing value throws
        // NullPointerException.
        view.setBackgroundResource((Integer) item.get("Item_Color"));
        return view;
    }
}
