/*
 * On click, clears the previous response text and issues a string request to the URL typed in
 * urlInput. HttpResponseHandler shows the result and HttpErrorLogger logs failures.
 */
package com.gallenia.libs.main;

import android.view.View;
import com.gallenia.libs.http.HttpTask;
import com.gallenia.libs.cache.entry.StringEntry;

final class HttpRequestClickListener implements View.OnClickListener {

	final TestHttpRequest activity;

	HttpRequestClickListener(TestHttpRequest activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		activity.responseView.setText("");

		// 创建任务对象
		HttpTask task = new HttpTask(activity);

		// 添加监听器
		task.setListener(new HttpResponseHandler(this));
		task.setErrorListener(new HttpErrorLogger(this));

		// 开始请求
		StringEntry stringEntry = new StringEntry();
		// The URL is read at click time, so each click uses whatever the input holds then.
		stringEntry.setUrl(activity.urlInput.getText().toString());
		task.startRequest(stringEntry);

	}

}
