package com.gallenia.libs.main;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.gallenia.libs.view.group.ViewProvider;

/**
 * This provider places the colored view into contentLayout itself and always returns null.
 */
final class ColoredLayoutAdapter implements ViewProvider {

	final TestSynchronizedRelativeLayout layout;

	ColoredLayoutAdapter(TestSynchronizedRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public final View getItemView(int position) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// Clears contentLayout first so that only the selected position's view remains.
		layout.contentLayout.removeAllViews();
		layout.contentLayout.removeAllViewsInLayout();
		// Positions outside 0 to 2 leave contentLayout empty.
		switch (position) {
			case 0 :
				TextView one = new TextView(layout);
				one.setBackgroundColor(Color.RED);
				one.setLayoutParams(layoutParams);
				layout.contentLayout.addView(one);
				break;
			case 1 :
				TextView two = new TextView(layout);
				two.setBackgroundColor(Color.GREEN);
				two.setLayoutParams(layoutParams);
				layout.contentLayout.addView(two);
				break;
			case 2 :
				TextView three = new TextView(layout);
				three.setBackgroundColor(Color.BLUE);
				three.setLayoutParams(layoutParams);
				layout.contentLayout.addView(three);
				break;
		}
		return null;
	}

}
