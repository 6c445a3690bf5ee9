/*
 * Callback interface receiving two int scroll coordinates, named l and t.
 */
package com.gallenia.libs.view.widget;

public interface OnScrollChangedListener {
	void onScrolled(int l, int t);
}
