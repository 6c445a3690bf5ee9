/*
 * TripletButton calls this on each click with the left and entered states.
 */
package com.gallenia.libs.view.widget;

public interface OnStateChangeListener {
	void onStateChanged(String pre, String next);
}
