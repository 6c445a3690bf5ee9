/*
 * Switches the statistics ViewPager to the page index fixed at construction when a tab view is
 * clicked, so each tab maps to one page.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class StatisticsTabListener implements View.OnClickListener {

    final BalanceStatistics statistics;
    private final int position;

    StatisticsTabListener(final BalanceStatistics statistics, final int position) {
        this.statistics = statistics;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        this.statistics.viewPager.setCurrentItem(this.position);
    }
    
}
