/*
 * List adapter that reads its rows straight from the activity's shared items list, so any change
 * to that list shows up only after notifyDataSetChanged is called.
 */
package com.gallenia.libs.main;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

public final class MainItemAdapter extends BaseAdapter {

	//属性
	final MainActivity activity;
	
	//构造函数
	public MainItemAdapter(MainActivity activity) {
		super();
		//属性赋值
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
		// The row position doubles as its id, because rows carry no other identifier.
		return position;
	}

	/**
	 * A new TextView is built for every row and convertView is never reused; the label is the row
	 * map's "item_name" value, so a row without that key shows the text "null".
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		//创建文字标签
		TextView textView = new TextView(activity);
		//设置文本位置
		textView.setGravity(Gravity.LEFT);
		//设置文本
		textView.setText(String.valueOf(((Map) activity.items.get(position)).get("item_name")));
		//设置TEXTSIZE
		textView.setTextSize(18);
		//设置Padding
		textView.setPadding(10,10,0,10);
		//返回标签
		return textView;
	}
}
