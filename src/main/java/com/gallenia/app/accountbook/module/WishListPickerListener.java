/*
 * Shows the outlay type popup for the wish editor, always anchored to typeView, whatever view was
 * tapped.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

final class WishListPickerListener implements OnClickListener {

	final WishList owner;

	WishListPickerListener(WishList list) {
		owner = list;
	}

	@Override
	public final void onClick(View v) {
		WishList.showTypePopup(owner, owner.typeView);
	}
}
