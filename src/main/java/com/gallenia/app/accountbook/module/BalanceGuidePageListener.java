/*
 * Keeps a BalanceStatistics screen's title text and dot indicators in step with its ViewPager:
 * each selected page shows its title from tabTitles, turns its indicator focused and the
 * previously selected one unfocused, then stores its index in the shared selectedPage field.
 */
package com.gallenia.app.accountbook.module;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;

import com.gallenia.app.accountbook.R;

final class BalanceGuidePageListener implements OnPageChangeListener {
	final BalanceStatistics statistics;

	BalanceGuidePageListener(final BalanceStatistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int page) {
		// 显示当前页名称
		if (this.statistics.infoText != null) {
			this.statistics.infoText.setText(this.statistics.tabTitles[page]);
		}
		// 显示当前页及切换指示器
		if (this.statistics.guideLayout != null) {
			if (this.statistics.selectedPage != page) {
				((ImageView) this.statistics.guideLayout
						.getChildAt(this.statistics.selectedPage))
						.setImageResource(R.drawable.img_guide_unfocused);
			}
			((ImageView) this.statistics.guideLayout.getChildAt(page))
					.setImageResource(R.drawable.img_guide_focused);
		}
		// Stored last because the old index is read above to find the dot to unfocus, e.g. moving
		// from 0 to 2 unfocuses child 0 first.
		this.statistics.selectedPage = page;
	}
}
