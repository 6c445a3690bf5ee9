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
	private View lastLeft = null;
	private View lastRight = null;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		titleView = new TextView(context);
		titleView.setId(View.generateViewId());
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

	/** Adds a button on the left, after the earlier left buttons. */
	public TextView addLeftButton(String text, int bgRes, View.OnClickListener listener) {
		TextView button = makeButton(text, bgRes, listener);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_VERTICAL);
		if (lastLeft == null) {
			params.addRule(ALIGN_PARENT_LEFT);
		} else {
			params.addRule(RIGHT_OF, lastLeft.getId());
		}
		addView(button, params);
		lastLeft = button;
		return button;
	}

	/** Adds a button on the right, left of the earlier right buttons. */
	public TextView addButton(String text, int bgRes, View.OnClickListener listener) {
		TextView button = makeButton(text, bgRes, listener);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_VERTICAL);
		if (lastRight == null) {
			params.addRule(ALIGN_PARENT_RIGHT);
		} else {
			params.addRule(LEFT_OF, lastRight.getId());
		}
		addView(button, params);
		lastRight = button;
		return button;
	}

	/** bgRes -1 or 0 means no background, null text means none. */
	private TextView makeButton(String text, int bgRes, View.OnClickListener listener) {
		TextView button = new TextView(getContext());
		button.setId(View.generateViewId());
		button.setGravity(Gravity.CENTER);
		button.setPadding(10, 5, 10, 5);
		if (text != null) {
			button.setText(text);
		}
		if (bgRes > 0) {
			button.setBackgroundResource(bgRes);
		}
		button.setClickable(true);
		button.setOnClickListener(listener);
		return button;
	}
}
