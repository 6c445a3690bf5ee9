/*
 * Supplies the pages of a rotating view group as plain text views labelled for positions 0, 1 and
 * 2. A new view is built on every call.
 */
package com.gallenia.libs.main;

import android.view.View;
import android.widget.TextView;
import com.gallenia.libs.view.group.ViewProvider;

final class RotateGroupAdapter implements ViewProvider {

	final TestRotateGroup activity;

	RotateGroupAdapter(TestRotateGroup activity) {
		this.activity = activity;
	}

	@Override
	public final View getItemView(int position) {
		View itemView = null;
		switch (position) {
			case 0 :
				TextView one = new TextView(activity);
				one.setText("测试1");
				itemView = one;
				break;
			case 1 :
				TextView two = new TextView(activity);
				two.setText("测试2");
				itemView = two;
				break;
			case 2 :
				TextView three = new TextView(activity);
				three.setText("测试3");
				itemView = three;
				break;
		}
		// Any other position returns null, because itemView keeps its initial value when no case
		// matches.
		return itemView;
	}

}
