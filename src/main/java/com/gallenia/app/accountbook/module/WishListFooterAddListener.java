/*
 * Opens the wish edit popup for a new wish with a null item, anchored to listView rather than the
 * tapped footer.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

final class WishListFooterAddListener implements OnClickListener {

	final WishList owner;

	WishListFooterAddListener(WishList list) {
		owner = list;
	}

	@Override
	public final void onClick(View v) {
		WishList.showEditPopup(owner, owner.listView, null);
	}
}
