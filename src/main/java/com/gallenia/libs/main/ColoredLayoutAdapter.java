/*
 * Supplies page content for a view group by swapping a full-size colored block into the activity's
 * shared contentLayout: red for position 0, green for 1, blue for 2. The block is placed into the
 * layout directly rather than handed back. Each call empties the layout first, so only the latest
 * page's block remains.
 */
package com.gallenia.libs.main;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.gallenia.libs.view.group.ViewProvider;

final class ColoredLayoutAdapter implements ViewProvider {

	final TestSynchronizedRelativeLayout activity;

	ColoredLayoutAdapter(TestSynchronizedRelativeLayout activity) {
		this.activity = activity;
	}

	@Override
	public final View getItemView(int position) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		activity.contentLayout.removeAllViews();
		activity.contentLayout.removeAllViewsInLayout();
		// Any position outside 0 to 2 leaves contentLayout empty, because the clearing above has
		// already run.
		switch (position) {
			case 0 :
				TextView one = new TextView(activity);
				one.setBackgroundColor(Color.RED);
				one.setLayoutParams(layoutParams);
				activity.contentLayout.addView(one);
				break;
			case 1 :
				TextView two = new TextView(activity);
				two.setBackgroundColor(Color.GREEN);
				two.setLayoutParams(layoutParams);
				activity.contentLayout.addView(two);
				break;
			case 2 :
				TextView three = new TextView(activity);
				three.setBackgroundColor(Color.BLUE);
				three.setLayoutParams(layoutParams);
				activity.contentLayout.addView(three);
				break;
		}
		return null;
	}

}
