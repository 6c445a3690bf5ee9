/*
 * Called by PageAnimationListener with the gallery position once a slide ends.
 */
package com.gallenia.libs.view.widget;

public interface OnPageChangeListener {
	void onPageSelected(int position);
}
