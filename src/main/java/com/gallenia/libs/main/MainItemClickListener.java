/*
 * Opens the activity class stored under "item_class" in the tapped row of MainActivity's items
 * list.
 */
package com.gallenia.libs.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class MainItemClickListener implements AdapterView.OnItemClickListener {
	
	//属性
	final MainActivity activity;
	
	//构造函数
	MainItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * The list shows a header row above the items, so position 1 maps to items[0], and every
	 * position is shifted down by one.
	 */
	@Override
	public final void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
		//取得Item(位置减去列表头)
		Map item = (Map) activity.items.get(position - 1);
		//取得CLASS信息
		Class classInfo = (Class) item.get("item_class");
		//创建Intent
		Intent intent = new Intent(activity, classInfo);
		//打开Activity
		activity.startActivity(intent);
	}
}
