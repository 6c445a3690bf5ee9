/*
 * Runs once the user confirms a wish deletion. The row with the captured itemId is removed through
 * the WishList's wishListDao, reached through the DeleteWishListListener that built this listener.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

import com.gallenia.app.accountbook.R;

final class ConfirmDeleteWishListListener implements OnClickListener {

	final DeleteWishListListener owner;

	private final int itemId;

	ConfirmDeleteWishListListener(DeleteWishListListener deleteWishListListener, int itemId) {
		this.owner = deleteWishListListener;
		this.itemId = itemId;
	}

	@Override
	public final void onClick(View v) {
		long rowsDeleted = owner.owner.wishListDao
				.deleteWishlist(itemId);
		// A positive count means a row was removed, so the list reloads; on zero the shown items
		// stay unchanged.
		if (rowsDeleted > 0) {
			owner.owner.showToast(R.string.alert_wishlist_deletesuccess);
			owner.owner.refreshItems();
		} else {
			owner.owner.showToast(R.string.alert_wishlist_deletefail);
		}
	}
}
