/*
 * Saves the wish edit popup. It reads title, content, outlay type name and value from the owner's
 * fields, checks them, and turns the type name into its id. It then inserts a new wish when item
 * is null, or updates the given wish. The popup closes once either write has been tried; after a
 * failed check it stays open.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.util.DateUtil;

import java.util.Calendar;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 保存心愿单数据
 */
final class SaveWishListListener implements OnClickListener {

	final WishList owner;

	private final Map<String, Object> item;

	SaveWishListListener(WishList list, Map<String, Object> item) {
		owner = list;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		String title = owner.titleEdit.getText().toString();
		String content = owner.contentEdit.getText().toString();
		String outlayType = owner.typeView.getText().toString();
		String strValue = owner.valueEdit.getText().toString();
		// An empty value is rejected before parsing, and a title of only spaces is rejected too.
		// Content may be empty.
		if (strValue.length() == 0) {
			owner.showToast(R.string.alert_wishlist_valuenotnull);
			return;
		} else if (title.trim().length() == 0) {
			owner.showToast(R.string.alert_wishlist_titlenotnull);
			return;
		}
		Map<Integer, String> types = owner.loadOutlayTypes();
		// The id stays 0 when no loaded type name equals the text shown in typeView.
		int outlayId = 0;
		for (Entry<Integer, String> entry : types.entrySet()) {
			if (entry.getValue().equals(outlayType)) {
				outlayId = entry.getKey();
			}
		}
		double value = Double.parseDouble(strValue);
		// The fourteen-digit yyyyMMddHHmmss stamp needs a long; only the insert path uses it.
		long currentTime = Long.parseLong(DateUtil.formatCalendar(
				Calendar.getInstance(), "yyyyMMddHHmmss"));
		if (item == null) {
			long rowId = owner.wishListDao.insertWishlist(outlayId, title, content,
					value, currentTime);
			if (rowId > 0) {
				owner.showToast(R.string.alert_wishlist_addsuccess);
				owner.refreshItems();
			} else {
				owner.showToast(R.string.alert_wishlist_addfail);
			}
		} else {
			int id = (Integer) item.get("Item_Id");
			// An edit passes back the wish's current status, so a finished wish stays finished
			// after editing.
			int status = (Integer) item.get("Item_Status");
			long rowsUpdated = owner.wishListDao.updateWishlist(id, outlayId, title,
					content, status, value);
			if (rowsUpdated > 0) {
				owner.showToast(R.string.alert_wishlist_editsuccess);
				owner.refreshItems();
			} else {
				owner.showToast(R.string.alert_wishlist_editfail);
			}
		}
		owner.editPopup.dismiss();
	}
}
