/*
 * Base for list views that keep their setup in init, which both constructors call once the
 * ListView superclass constructor has returned.
 */
package com.gallenia.libs.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public abstract class BaseListView extends ListView {

	public BaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public BaseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	protected abstract void init();
}
