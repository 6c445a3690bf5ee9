package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

final class WishListEditOpenListener implements OnClickListener {

	final WishList owner;

	WishListEditOpenListener(WishList list) {
		owner = list;
	}

	/**
	 * Passes no item, anchoring the edit popup at the clicked view.
	 */
	@Override
	public final void onClick(View v) {
		WishList.showEditPopup(owner, v, null);
	}
}
