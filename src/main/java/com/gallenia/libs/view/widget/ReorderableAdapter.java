/*
 * Declares lookup by position, removal by value and insertion at a position.
 */
package com.gallenia.libs.view.widget;

public interface ReorderableAdapter {
	Object getItem(int position);

	void remove(Object item);

	void insert(Object item, int position);
}
