/*
 * Backs a list view with the activity's items list. Each entry is a map whose "item_name" value
 * becomes the text of a centered, 18-unit TextView built anew for each row.
 */
package com.gallenia.libs.main;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

public final class ListAdapter extends BaseAdapter {

	final TestRefreshListView activity;

	public ListAdapter(TestRefreshListView activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView view = new TextView(this.activity);
		view.setGravity(Gravity.CENTER);
		// A map without "item_name" shows the text "null", because String.valueOf turns a null
		// value into that string.
		view.setText(String.valueOf(((Map) this.activity.items.get(position)).get("item_name")));
		view.setTextSize(18);
		view.setPadding(10, 10, 0, 10);
		return view;
	}

}
