/*
 * RefreshListView calls onRefresh as it enters its refreshing state.
 */
package com.gallenia.libs.view.widget;

public interface OnRefreshListener {
	void onRefresh();
}
