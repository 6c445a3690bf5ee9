/*
 * Renders individual income and expense records from a list of maps passed in by the caller,
 * inflating one row per call. Each row shows direction, type, money and time. The list is stored
 * at construction and read directly by getCount, getItem and getView.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.List;
import java.util.Map;

final class StatisticsListAdapter extends BaseAdapter {

    final BalanceStatistics statistics;

    public StatisticsListAdapter(final BalanceStatistics statistics, final List items) {
        this.statistics = statistics;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        Map map = (Map) this.items.get(position);
        View view = this.statistics.getLayoutInflater().inflate(
                R.layout.layout_statistics_listview_item, null);
        TextView inoutView = (TextView) view.findViewById(R.id.statistics_item_inout);
        // String.valueOf turns non-string entries into text, and turns a missing key into "null"
        // instead of failing.
        inoutView.setText(String.valueOf(map.get("Item_Inout")));
        TextView typeView = (TextView) view.findViewById(R.id.statistics_item_type);
        typeView.setText(String.valueOf(map.get("Item_Type")));
        TextView moneyView = (TextView) view.findViewById(R.id.statistics_item_money);
        moneyView.setText(String.valueOf(map.get("Item_Money")));
        TextView timeView = (TextView) view.findViewById(R.id.statistics_item_time);
        timeView.setText(String.valueOf(map.get("Item_Time")));
        // Item_Color is a resource id applied as the row background. A missing entry fails with
        // NullPointerException when it is unboxed.
        view.setBackgroundResource(((Integer) map.get("Item_Color")).intValue());
        return view;
    }

    private List items = null;
    
}
