/*
 * Adapts a list of names to rows inflated from layout_weathersettings_item for the WeatherSettings
 * popups, putting each name into the item_text view.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.List;

/**
 * 显示指定名称的列表项的简单适配器
 */
final class WeatherItemAdapter extends BaseAdapter {

	final WeatherSettings owner;

	private List items = null;

	public WeatherItemAdapter(WeatherSettings settings, List items) {
		super();
		owner = settings;
		this.items = items;
	}

	/**
	 * A null list counts as empty, so no rows appear.
	 */
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int index) {
		return items != null ? items.get(index) : null;
	}

	public final long getItemId(int index) {
		return index;
	}

	/**
	 * Inflates a new row on every call, without reusing convertView and without attaching to
	 * parent. Each list element must be a CharSequence for the cast to succeed.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView = owner.getLayoutInflater().inflate(
				R.layout.layout_weathersettings_item, null);
		TextView txtText = (TextView) itemView.findViewById(R.id.item_text);
		txtText.setText((CharSequence) items.get(position));
		return itemView;
	}
}
