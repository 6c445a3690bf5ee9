package com.gallenia.libs.main;

import java.util.HashMap;
import java.util.Map;

final class LoadMoreTask implements Runnable {

	final LoadMoreListener parent;

	LoadMoreTask(LoadMoreListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("item_name", "这是更多数据" + parent.view.pageSize);
		// Appends at the end and notifies the adapter before the list leaves its loading state.
		parent.view.items.add(map);
		parent.view.adapter.notifyDataSetChanged();
		parent.view.listView.onLoadMoreComplete();
		// Incremented after use, so the next load gets the next number.
		parent.view.pageSize++;
	}

}
