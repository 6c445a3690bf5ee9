/*
 * Renders a year summary, one row per map in BalanceStatistics.yearItems. Each row shows month,
 * outlay, income and balance, and the budget when it is unlocked. Each row is inflated anew, and
 * its background comes from the Item_Color resource id.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;

import java.util.Map;

final class YearListAdapter extends BaseAdapter {

    final BalanceStatistics statistics;

    YearListAdapter(final BalanceStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public final int getCount() {
        return this.statistics.yearItems.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.statistics.yearItems.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = this.statistics.getLayoutInflater().inflate(
                R.layout.layout_statistics_yearlist_item, null);
        // These entries are cast to String, so each key must hold text or be absent; a non-string
        // value throws ClassCastException.
        Map map = (Map) getItem(position);
        String outlay = (String) map.get("Item_Outlay");
        String income = (String) map.get("Item_Income");
        String balance = (String) map.get("Item_Balance");
        String month = (String) map.get("Item_Month");

        TextView outlayView = (TextView) view.findViewById(R.id.statistics_item_outlay);
        outlayView.setText(outlay);
        TextView incomeView = (TextView) view.findViewById(R.id.statistics_item_income);
        incomeView.setText(income);
        TextView budgetView = (TextView) view.findViewById(R.id.statistics_item_budget);
        // The budget column depends on the global AppConfig.budgetUnlocked flag. VISIBLE fills it
        // from Item_Budget, while GONE removes the view from the layout entirely rather than
        // leaving a blank gap.
        if (AppConfig.budgetUnlocked) {
            budgetView.setVisibility(View.VISIBLE);
            budgetView.setText((String) map.get("Item_Budget"));
        } else {
            budgetView.setVisibility(View.GONE);
        }
        TextView monthView = (TextView) view.findViewById(R.id.statistics_item_month);
        monthView.setText(month);
        TextView balanceView = (TextView) view.findViewById(R.id.statistics_item_balance);
        balanceView.setText(balance);
        // The color resource id comes from each map, so a missing Item_Color fails with
        // NullPointerException when it is unboxed.
        view.setBackgroundResource(((Integer) map.get("Item_Color")).intValue());
        return view;
    }
    
}
