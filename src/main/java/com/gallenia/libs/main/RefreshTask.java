/*
 * Inserts one generated item at the top of the list, refreshes the adapter, ends the list's
 * refreshing state, and then advances pageNumber.
 */
package com.gallenia.libs.main;

import java.util.HashMap;
import java.util.Map;

final class RefreshTask implements Runnable {

	final RefreshListener parent;

	RefreshTask(RefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("item_name", "这是刷新数据" + parent.activity.pageNumber);
		// Index 0 places each refresh item above the older ones, so the newest appears first.
		parent.activity.items.add(0, map);
		parent.activity.adapter.notifyDataSetChanged();
		parent.activity.listView.onRefreshComplete();
		parent.activity.pageNumber++;
	}

}
