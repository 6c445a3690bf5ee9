/*
 * Supplies tab pages as full-size colored views: red for position 0, green for 1 and blue for 2.
 * Each view is returned for the group to place.
 */
package com.gallenia.libs.main;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.gallenia.libs.view.group.ViewProvider;

final class TabGroupAdapter implements ViewProvider {

	final TestTabGroup activity;

	TabGroupAdapter(TestTabGroup activity) {
		this.activity = activity;
	}

	@Override
	public final View getItemView(int position) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		View itemView = null;
		switch (position) {
			case 0 :
				TextView one = new TextView(activity);
				one.setBackgroundColor(Color.RED);
				one.setLayoutParams(layoutParams);
				itemView = one;
				break;
			case 1 :
				TextView two = new TextView(activity);
				two.setBackgroundColor(Color.GREEN);
				two.setLayoutParams(layoutParams);
				itemView = two;
				break;
			case 2 :
				TextView three = new TextView(activity);
				three.setBackgroundColor(Color.BLUE);
				three.setLayoutParams(layoutParams);
				itemView = three;
				break;
		}
		// Positions outside 0 to 2 return null, because itemView keeps its initial value when no
		// case matches.
		return itemView;
	}

}
