/*
 * Lists the per-type rows of a statistics breakdown from a list of maps passed in by the caller.
 * Each row shows type, money, rate and a color swatch. Unlike the other statistics adapters, it
 * holds its own list reference instead of reading a field of BalanceStatistics.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.List;
import java.util.Map;

final class StatisticsItemAdapter extends BaseAdapter {

    final BalanceStatistics statistics;

    public StatisticsItemAdapter(final BalanceStatistics statistics, final List items) {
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
                R.layout.layout_statistics_item, null);
        TextView typeView = (TextView) view.findViewById(R.id.statistics_item_type);
        // String.valueOf accepts any value type, so numeric money or rate entries render as their
        // text, and a missing key shows "null".
        typeView.setText(String.valueOf(map.get("Item_Type")));
        TextView moneyView = (TextView) view.findViewById(R.id.statistics_item_money);
        moneyView.setText(String.valueOf(map.get("Item_Money")));
        TextView rateView = (TextView) view.findViewById(R.id.statistics_item_rate);
        rateView.setText(String.valueOf(map.get("Item_Rate")));
        TextView colorView = (TextView) view.findViewById(R.id.statistics_item_color);
        // key_item_color holds a color value applied with setBackgroundColor, not a resource id
        // like the Item_Color used by StatisticsListAdapter.
        colorView.setBackgroundColor(((Integer) map.get("key_item_color")).intValue());
        return view;
    }

    private List items = null;
    
}
