package com.gallenia.libs.http;

import com.gallenia.libs.http.entry.RequestEntry;

/**
 * Gets the request entry once the task finishes, even if it failed.
 */
public interface ResultListener {
	void onResult(RequestEntry result);
}
