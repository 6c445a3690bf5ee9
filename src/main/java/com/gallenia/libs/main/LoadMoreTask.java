/*
 * Appends one generated item to the end of the list, refreshes the adapter, ends the list's
 * load-more state, and then advances morePageNumber.
 */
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
		map.put("item_name", "这是更多数据" + parent.activity.morePageNumber);
		parent.activity.items.add(map);
		parent.activity.adapter.notifyDataSetChanged();
		parent.activity.listView.onLoadMoreComplete();
		// Incrementing last means the item just added carries the number from before the
		// increment.
		parent.activity.morePageNumber++;
	}

}
