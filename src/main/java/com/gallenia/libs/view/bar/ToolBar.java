package com.gallenia.libs.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar of items sharing its width; in toggle mode a clicked item is the one selected.
 */
public class ToolBar extends LinearLayout {
	private boolean toggleMode = false;
	private int[] itemPadding = new int[] { 0, 0, 0, 0 };

	public ToolBar(Context context) {
		super(context);
	}

	public ToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setToggleMode(boolean toggleMode) {
		this.toggleMode = toggleMode;
	}

	/** Padding of the items added from now on. */
	public void setItemPadding(int left, int top, int right, int bottom) {
		itemPadding = new int[] { left, top, right, bottom };
	}

	/** Adds a text item; bgRes 0 means no background. */
	public TextView addButton(String text, int bgRes, final View.OnClickListener listener) {
		final TextView item = new TextView(getContext());
		item.setText(text);
		item.setGravity(Gravity.CENTER);
		item.setPadding(itemPadding[0], itemPadding[1], itemPadding[2], itemPadding[3]);
		if (bgRes > 0) {
			item.setBackgroundResource(bgRes);
		}
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (toggleMode) {
					setSelectedIndex(indexOfChild(v));
				}
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		LayoutParams params = getOrientation() == VERTICAL
				? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
				: new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		addView(item, params);
		return item;
	}

	/** Adds an item showing only the drawable as its background. */
	public TextView addButton(int bgRes, View.OnClickListener listener) {
		return addButton(null, bgRes, listener);
	}

	/** Marks the item at index selected, the others not, without running its listener. */
	public void setSelectedIndex(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}
}
