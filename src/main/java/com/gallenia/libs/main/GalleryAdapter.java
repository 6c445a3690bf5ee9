/*
 * Builds gallery pages as centered, 30-unit text views. Each view's background and label come from
 * the activity's parallel imageIds and labels arrays, indexed by the adapter position.
 */
package com.gallenia.libs.main;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

final class GalleryAdapter extends ArrayAdapter {

	final TestFlingGallery activity;

	GalleryAdapter(TestFlingGallery activity, Context context, String[] objects) {
		super(context, android.R.layout.simple_list_item_1, objects);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is created on every call, and convertView is never reused.
		TextView view = new TextView(activity);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		view.setGravity(Gravity.CENTER);
		view.setTextSize(30F);
		// Both arrays need an entry for every position the adapter reports.
		view.setBackgroundResource(activity.imageIds[position]);
		view.setText(activity.labels[position]);
		return view;
	}

}
