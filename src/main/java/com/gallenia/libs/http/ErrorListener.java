/*
 * Callback that receives a failure message from a finished HTTP request.
 */
package com.gallenia.libs.http;

public interface ErrorListener {
	void onError(String res);
}
