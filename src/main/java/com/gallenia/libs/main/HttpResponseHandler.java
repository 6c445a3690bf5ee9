/*
 * Displays the text of a finished string request in the activity's responseView, reaching it
 * through the creating click listener.
 */
package com.gallenia.libs.main;

import com.gallenia.libs.http.ResultListener;
import com.gallenia.libs.cache.entry.CacheEntry;
import com.gallenia.libs.cache.entry.StringEntry;

final class HttpResponseHandler implements ResultListener {

	final HttpRequestClickListener parent;

	HttpResponseHandler(HttpRequestClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(CacheEntry httpEntry) {
		// The cast holds because HttpRequestClickListener starts its task with a StringEntry; any
		// other entry type would throw ClassCastException.
		StringEntry stringEntry = (StringEntry) httpEntry;
		parent.activity.responseView.setText(stringEntry.getText());
	}

}
