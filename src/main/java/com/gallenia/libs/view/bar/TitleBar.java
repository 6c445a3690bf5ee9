package com.gallenia.libs.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A title bar: a centred title, buttons on the left and on the right.
 */
public class TitleBar extends RelativeLayout {
	private TextView titleView = null;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(20);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT);
		addView(titleView, params);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/** Sets the title and makes it clickable; the listener gets the title view. */
	public void setTitleText(String title, View.OnClickListener listener) {
		setTitle(title);
		titleView.setOnClickListener(listener);
	}

	/** Adds a button at the left edge. */
	public TextView addLeftButton(String text, int bgRes, View.OnClickListener listener) {
		return addButton(text, bgRes, listener, ALIGN_PARENT_LEFT);
	}

	/** Adds a button at the right edge. */
	public TextView addButton(String text, int bgRes, View.OnClickListener listener) {
		return addButton(text, bgRes, listener, ALIGN_PARENT_RIGHT);
	}

	/** bgRes -1 or 0 means no background, null text means none. */
	private TextView addButton(String text, int bgRes, View.OnClickListener listener, int side) {
		TextView button = new TextView(getContext());
		button.setGravity(Gravity.CENTER);
		button.setPadding(10, 5, 10, 5);
		if (text != null) {
			button.setText(text);
		}
		if (bgRes > 0) {
			button.setBackgroundResource(bgRes);
		}
		button.setOnClickListener(listener);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_VERTICAL);
		params.addRule(side);
		addView(button, params);
		return button;
	}
}
