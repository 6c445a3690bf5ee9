/*
 * A RelativeLayout built from XML attributes; its only code is that constructor.
 */
package com.gallenia.libs.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SynchronizedRelativeLayout extends RelativeLayout {

	public SynchronizedRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
