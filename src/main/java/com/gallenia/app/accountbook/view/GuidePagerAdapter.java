package com.gallenia.app.accountbook.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Serves pages straight from guide.pageViews. Each page view is also its own key object, which
 * isViewFromObject relies on.
 */
final class GuidePagerAdapter extends PagerAdapter {
	
	final GuideView guide;
	
	GuidePagerAdapter(GuideView guide)
	{
		super();
		this.guide = guide;
	}

	/**
	 * Removes the page by its key object, which stays right after pageViews has changed.
	 */
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public final void finishUpdate(View container) {
		
	}

	public final int getCount() {
		
		return guide.pageViews.size();
	}

	public final int getItemPosition(Object object) {
		
		// New guide images replace every page, so each held page is dropped and made anew.
		return POSITION_NONE;
	}

	public final Object instantiateItem(View container, int position) {
		
		((ViewPager) container).addView((View) guide.pageViews.get(position));
		return guide.pageViews.get(position);
	}

	public final boolean isViewFromObject(View view, Object object) {
		
		return view==object;
	}

	public final void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View container) {
		
	}

	
}
