/*
 * Answers a load-more request by posting LoadMoreTask on a Handler bound to the calling thread's
 * looper, to run two seconds later.
 */
package com.gallenia.libs.main;

import android.os.Handler;
import com.gallenia.libs.view.widget.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {

	final TestRefreshListView activity;

	LoadMoreListener(TestRefreshListView activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		new Handler().postDelayed(new LoadMoreTask(this), 2000);
	}

}
