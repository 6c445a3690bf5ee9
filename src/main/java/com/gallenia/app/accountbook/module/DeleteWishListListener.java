/*
 * Serves the delete button of the wish edit popup. For an existing wish it asks for confirmation
 * and closes the popup. For a new wish with a null item, it only clears the title and content
 * fields.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

import com.gallenia.app.accountbook.R;

import java.util.Map;

/**
 * 删除心愿单数据，新增时则清空输入
 */
final class DeleteWishListListener implements OnClickListener {

	final WishList owner;

	private final Map<String, Object> item;

	DeleteWishListListener(WishList list, Map<String, Object> item) {
		owner = list;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (item != null) {
			int id = (Integer) item.get("Item_Id");
			owner.showConfirmById(owner.listView,
					R.string.confirm_wishlist_delete,
					new ConfirmDeleteWishListListener(this, id));
			// The popup closes at once; the deletion itself runs only if the confirmation is later
			// accepted.
			owner.editPopup.dismiss();
		} else {
			owner.titleEdit.setText("");
			owner.contentEdit.setText("");
		}
	}
}
