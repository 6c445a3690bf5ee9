/*
 * Wraps a TextSwitcher in a LinearLayout; the constructor creates the switcher and adds it as a
 * child filling the layout on both axes. The other fields hold the text list, current index,
 * scroll interval and text styling.
 */
package com.gallenia.app.accountbook.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

public class CTextSwitcher extends LinearLayout {
	// 以下字段定义了文本的循环滚动。
	String[] texts = null;
	TextSwitcher switcher = null;
	private boolean autoScrolling = false;
	private int intervalMillis = 5000;
	int currentIndex = 0;
	// 以下字段存放UI配置。
	private int textSize = 14;
	private int textColor = Color.WHITE;
	private int textPadding = 15;
	/**
	 * A TextSwitchTask bound to this view, created once with the instance.
	 */
	private Runnable switchTask = new TextSwitchTask(this);
	private Marker formatter = null;

	public CTextSwitcher(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.switcher = new TextSwitcher(this.getContext());
		// The switcher fills this layout.
		LayoutParams sParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.switcher.setLayoutParams(sParams);
		this.addView(this.switcher);
	}
}
