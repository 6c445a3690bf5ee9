/*
 * Serves the pages of the statistics ViewPager straight from BalanceStatistics.pages, a list of
 * pre-built views. instantiateItem adds the view at a position to the pager and returns that same
 * view as its key. isViewFromObject is therefore an identity check, and destroyItem removes the
 * view by position. The state-saving and update hooks do nothing.
 */
package com.gallenia.app.accountbook.module;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class StatisticsPagerAdapter extends PagerAdapter {

    final BalanceStatistics statistics;

    StatisticsPagerAdapter(final BalanceStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public final void destroyItem(final View container, final int position, final Object object) {
        ((ViewPager) container).removeView((View) this.statistics.pages.get(position));
    }

    @Override
    public final void finishUpdate(final View view) {
    }

    @Override
    public final int getCount() {
        // A null pages list counts as zero pages, so the pager shows nothing until the list is
        // set.
        return this.statistics.pages != null ? this.statistics.pages.size() : 0;
    }

    @Override
    public final int getItemPosition(final Object object) {
        return super.getItemPosition(object);
    }

    //初始页面
    @Override
    public final Object instantiateItem(final View container, final int position) {
        ((ViewPager) container).addView((View) this.statistics.pages.get(position));
        return this.statistics.pages.get(position);
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public final void restoreState(final Parcelable parcelable, final ClassLoader classloader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void startUpdate(final View view) {
    }
    
}
