/*
 * Opens the wish edit popup for the tapped wish, anchored to listView. The position indexes
 * owner.items, which is also the adapter's source, so each row matches its map.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.Map;

/**
 * 点击编辑心愿
 */
final class WishListItemClickListener implements OnItemClickListener {

	final WishList owner;

	WishListItemClickListener(WishList list) {
		owner = list;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Map<String, Object> item = owner.items.get(position);
		WishList.showEditPopup(owner, owner.listView, item);
	}
}
