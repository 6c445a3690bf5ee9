/*
 * Callback that receives the entry returned by a finished HTTP request.
 */
package com.gallenia.libs.http;

import com.gallenia.libs.cache.entry.CacheEntry;

public interface ResultListener {
	void onResult(CacheEntry result);
}
