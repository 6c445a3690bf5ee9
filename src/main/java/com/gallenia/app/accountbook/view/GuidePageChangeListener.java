/*
 * Keeps the guide's page indicators in step with the pager: when a page is selected, the indicator
 * at that index gets the focused image and every other one the unfocused image, while the scroll
 * callbacks do nothing.
 */
package com.gallenia.app.accountbook.view;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;

import com.gallenia.app.accountbook.R;

final class GuidePageChangeListener implements OnPageChangeListener {

	final GuideView guide;
	
	GuidePageChangeListener(GuideView guide)
	{
		this.guide = guide;
	}

	public final void onPageScrollStateChanged(int state) {
		
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	public final void onPageSelected(int position) {
		for (int i=0;i<guide.indicators.size();i++)
		{
			if (i==position)
			{
				((ImageView) guide.indicators.get(i)).setImageResource(R.drawable.img_guide_focused);
			}
			else
			{
				((ImageView) guide.indicators.get(i)).setImageResource(R.drawable.img_guide_unfocused);
			}
		}
	}

}
