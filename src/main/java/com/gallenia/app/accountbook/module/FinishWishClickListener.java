/*
 * Handles a tap on an unfinished wish's star by showing a confirmation anchored on the tapped
 * view. The wish map goes to ConfirmFinishWishListener, which changes the wish only when
 * confirmed.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

import com.gallenia.app.accountbook.R;

import java.util.Map;

final class FinishWishClickListener implements OnClickListener {

	final WishListAdapter owner;

	private final Map<String, Object> item;

	FinishWishClickListener(WishListAdapter wishListAdapter,
			Map<String, Object> item) {
		owner = wishListAdapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		owner.owner.showConfirmById(v, R.string.confirm_wishlist_finishwish,
				new ConfirmFinishWishListener(this, item));
	}
}
