package com.gallenia.libs.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A label, a value and an error mark in one row. The value takes three states; each click moves
 * to the next one and tells the listener the state it left and the one it entered.
 */
public class TripletButton extends LinearLayout implements View.OnClickListener {

	private static final String[] STATES = {"0", "1", "-1"};

	private final TextView label;
	private final TextView value;
	private final TextView errorButton;
	private int stateIndex = 0;
	private OnStateChangeListener listener = null;

	public TripletButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		label = addPart(context);
		value = addPart(context);
		errorButton = addPart(context);
		errorButton.setText("!");
		errorButton.setTextColor(Color.RED);
		errorButton.setVisibility(View.GONE);
		setOnClickListener(this);
	}

	private TextView addPart(Context context) {
		TextView part = new TextView(context);
		part.setPadding(8, 8, 8, 8);
		addView(part, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return part;
	}

	public final void setLabel(String text) {
		label.setText(text);
	}

	public final void applyValue() {
		value.setText(STATES[stateIndex]);
	}

	public final void showErrorButton() {
		errorButton.setVisibility(View.VISIBLE);
	}

	public final void setOnTripletClickListener(OnStateChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		String pre = STATES[stateIndex];
		stateIndex = (stateIndex + 1) % STATES.length;
		applyValue();
		if (listener != null) {
			listener.onStateChanged(pre, STATES[stateIndex]);
		}
	}
}
