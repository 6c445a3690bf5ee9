/*
 * Adapts a list of record type names for a ListView: each row inflates layout_item_recordtype and
 * shows the element at its position in item_text, row ids are just the positions, and a null list
 * counts as empty.
 */
package com.gallenia.app.accountbook.module;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.List;

final class RecordTypeAdapter extends BaseAdapter {
	// 提供给ListView的数据源
	private List items = null;
	// Context
	private Context context = null;

	/**
	 * 构造器，传入Activity的上下文及ListView的数据源。
	 *
	 * @param context
	 *            Activity的上下文。
	 * @param items
	 *            ListView的数据源。
	 */
	public RecordTypeAdapter(final Context context,
			final List items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return (this.items != null ? this.items.size() : 0);
	}

	@Override
	public final Object getItem(int which) {
		return (this.items != null ? this.items.get(which) : null);
	}

	@Override
	public final long getItemId(int which) {
		return which;
	}

	@Override
	public final View getView(int which, View view, ViewGroup parent) {
		// The context must be an Activity, since the inflater is taken from it after the cast; any
		// other Context throws ClassCastException.
		final Activity host = (Activity) this.context;
		final LayoutInflater inflater = host.getLayoutInflater();
		final View rootView = inflater.inflate(R.layout.layout_item_recordtype,
				null);
		final TextView recordType = (TextView) rootView
				.findViewById(R.id.item_text);
		// Each element must be a CharSequence, such as a String, for this cast to succeed.
		recordType.setText((CharSequence) this.items.get(which));
		return rootView;
	}
}
