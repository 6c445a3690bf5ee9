/*
 * Opens the wish edit popup for a new wish, with a null item, anchored to the tapped view.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

final class WishListEmptyAddListener implements OnClickListener {

	final WishList owner;

	WishListEmptyAddListener(WishList list) {
		owner = list;
	}

	@Override
	public final void onClick(View v) {
		WishList.showEditPopup(owner, v, null);
	}
}
