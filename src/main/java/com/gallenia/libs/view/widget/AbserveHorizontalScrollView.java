package com.gallenia.libs.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可监视横向滑动事件的ScrollView
 *
 */
public class AbserveHorizontalScrollView extends HorizontalScrollView {
	public OnScrollChangedListener scrollListener = null;

	public AbserveHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbserveHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * When a listener is set it receives the new offsets; the base onScrollChanged is called
	 * either way.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (this.scrollListener != null) {
			this.scrollListener.onScrolled(l, t);
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

}
