/*
 * Writes each request error message to the verbose log under the "ZYL" tag; nothing else reacts to
 * the failure.
 */
package com.gallenia.libs.main;

import android.util.Log;
import com.gallenia.libs.http.ErrorListener;

final class HttpErrorLogger implements ErrorListener {

	final HttpRequestClickListener parent;

	HttpErrorLogger(HttpRequestClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onError(String message) {
		Log.v("ZYL", "出错啦：" + message);
	}

}
