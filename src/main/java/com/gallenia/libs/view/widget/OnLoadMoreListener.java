/*
 * Callback that RefreshListView runs when the last row comes into view.
 */
package com.gallenia.libs.view.widget;

public interface OnLoadMoreListener {
	void onLoadMore();
}
