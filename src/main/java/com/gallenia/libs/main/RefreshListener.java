/*
 * Answers a pull-to-refresh by posting RefreshTask on a Handler bound to the calling thread's
 * looper, to run two seconds later.
 */
package com.gallenia.libs.main;

import android.os.Handler;
import com.gallenia.libs.view.widget.OnRefreshListener;

final class RefreshListener implements OnRefreshListener {

	final TestRefreshListView activity;

	RefreshListener(TestRefreshListView activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		new Handler().postDelayed(new RefreshTask(this), 2000);
	}

}
