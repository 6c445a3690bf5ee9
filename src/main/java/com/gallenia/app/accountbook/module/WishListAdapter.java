/*
 * Renders the WishList's items as rows from layout_wishlist_item; each item is a map with keys
 * such as Item_Title and Item_Status. The star in each row shows whether the wish is finished and
 * gets a listener: a finished wish only shows a toast, and an unfinished one opens the finish
 * confirmation. Count and items are read live from owner.items, so the rows follow whatever that
 * list holds when the view asks.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.Map;

/**
 * 心愿单的列表适配器
 */
final class WishListAdapter extends BaseAdapter {

	final WishList owner;

	WishListAdapter(WishList list) {
		owner = list;
	}

	public final int getCount() {
		return owner.items.size();
	}

	public final Object getItem(int position) {
		return owner.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a fresh row on every call; convertView is not reused.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		Map<String, Object> item = owner.items.get(position);
		View itemView = owner.getLayoutInflater().inflate(
				R.layout.layout_wishlist_item, null);
		TextView txtTitle = (TextView) itemView
				.findViewById(R.id.wishlist_item_title);
		TextView txtContent = (TextView) itemView
				.findViewById(R.id.wishlist_item_content);
		txtTitle.setText((String) item.get("Item_Title"));
		txtContent.setText((String) item.get("Item_Content"));
		int status = (Integer) item.get("Item_Status");
		TextView txtText = (TextView) itemView
				.findViewById(R.id.wishlist_item_time);
		String text = (String) item.get("Item_ModifyTime");
		ImageView imgStatus = (ImageView) itemView
				.findViewById(R.id.wishlist_item_status);
		// Only status 1 counts as finished; that row shows the modify time after a fixed label.
		// Any other status shows as unfinished with the star off.
		if (status == 1) {
			txtText.setText("已实现于" + text);
			imgStatus.setImageResource(R.drawable.img_star_on);
			imgStatus.setOnClickListener(new AlreadyFinishedClickListener(this));
		} else {
			txtText.setText("未实现");
			imgStatus.setImageResource(R.drawable.img_star_off);
			imgStatus.setOnClickListener(new FinishWishClickListener(this, item));
		}
		return itemView;
	}
}
