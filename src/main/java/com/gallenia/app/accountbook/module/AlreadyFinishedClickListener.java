/*
 * Handles a tap on the star of an already finished wish by showing a toast through the adapter's
 * WishList; no data is changed.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

import com.gallenia.app.accountbook.R;

final class AlreadyFinishedClickListener implements OnClickListener {

	final WishListAdapter owner;

	AlreadyFinishedClickListener(WishListAdapter wishListAdapter) {
		owner = wishListAdapter;
	}

	@Override
	public final void onClick(View v) {
		owner.owner.showToast(R.string.alert_wishlist_alreadyfinishwish);
	}
}
