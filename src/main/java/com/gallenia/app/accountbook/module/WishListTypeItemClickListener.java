/*
 * Applies a pick from the wish editor's type popup: the popup closes and the name at the tapped
 * position in typeNames is written to the target TextView.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

final class WishListTypeItemClickListener implements OnItemClickListener {

	final WishList owner;

	private final TextView target;

	WishListTypeItemClickListener(WishList list, TextView target) {
		owner = list;
		this.target = target;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		owner.typePopup.dismiss();
		// The position indexes typeNames directly, so the popup must list that same list in the
		// same order.
		target.setText(owner.typeNames.get(position));
	}
}
