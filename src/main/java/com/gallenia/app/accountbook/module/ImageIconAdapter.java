/*
 * Adapts a list of drawable resource ids to plain ImageViews for the AddOrEditDiary screen.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * 只显示指定图标的简单适配器
 */
final class ImageIconAdapter extends BaseAdapter {

	final AddOrEditDiary owner;

	private List images = null;

	public ImageIconAdapter(AddOrEditDiary diary, List images) {
		super();
		owner = diary;
		this.images = images;
	}

	/**
	 * A null list is treated as empty, so the adapter shows no items.
	 */
	public final int getCount() {
		return images != null ? images.size() : 0;
	}

	public final Object getItem(int index) {
		return images != null ? images.get(index) : null;
	}

	public final long getItemId(int index) {
		return index;
	}

	/**
	 * Builds a new ImageView with 3-pixel padding on every call and does not reuse convertView.
	 * Each list element must be an Integer resource id for the cast to work.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView itemView = new ImageView(owner);
		itemView.setPadding(3, 3, 3, 3);
		itemView.setImageResource((Integer) images.get(position));
		return itemView;
	}
}
