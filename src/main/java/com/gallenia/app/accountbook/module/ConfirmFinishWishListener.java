/*
 * Runs once the user confirms finishing a wish. It first marks the wish row finished with the
 * current timestamp, then writes an outlay record from it, with the wish's title as content. The
 * WishList is reached through FinishWishClickListener and then WishListAdapter, hence the
 * owner.owner.owner chain.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.util.DateUtil;

import java.util.Calendar;
import java.util.Map;

final class ConfirmFinishWishListener implements OnClickListener {

	final FinishWishClickListener owner;

	private final Map<String, Object> item;

	ConfirmFinishWishListener(FinishWishClickListener finishWishClickListener,
			Map<String, Object> item) {
		owner = finishWishClickListener;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		int id = (Integer) item.get("Item_Id");
		int outlayId = (Integer) item.get("Item_OutlayId");
		String content = (String) item.get("Item_Title");
		// Item_Value is read as a String and passed to insertRecord unchanged.
		String value = (String) item.get("Item_Value");
		// The record gets the type's name, looked up from the outlay type id stored on the wish.
		String type = owner.owner.owner.outlayTypeDao
				.getTypeName("type_outlay", outlayId);
		// The eight-digit yyyyMMdd value fits an int, while the fourteen-digit yyyyMMddHHmmss
		// stamp needs a long.
		int currentDate = Integer.parseInt(DateUtil.formatCalendar(
				Calendar.getInstance(), "yyyyMMdd"));
		long currentTime = Long.parseLong(DateUtil.formatCalendar(
				Calendar.getInstance(), "yyyyMMddHHmmss"));
		// 先标记心愿已实现，再补记一条支出记录
		long rowsUpdated = owner.owner.owner.wishListDao
				.updateWishlistStatus(id, currentTime);
		if (rowsUpdated > 0) {
			long recordId = owner.owner.owner.outlayTypeDao
					.insertRecord(type, currentDate, value, content, 1);
			if (recordId > 0) {
				owner.owner.owner.showToast(R.string.alert_wishlist_changestatussuccess);
			} else {
				owner.owner.owner
						.showToast(R.string.alert_wishlist_addwishrecordfail);
			}
			// The list is refreshed whether or not the record insert worked, because the wish's
			// status has already changed by this point.
			owner.owner.owner.refreshItems();
		} else {
			owner.owner.owner.showToast(R.string.alert_wishlist_changestatusfail);
		}
	}
}
