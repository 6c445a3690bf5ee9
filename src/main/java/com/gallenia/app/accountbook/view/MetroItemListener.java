/*
 * Callback told which MetroView was clicked, along with an int position.
 */
package com.gallenia.app.accountbook.view;

public interface MetroItemListener {

	public void onItemClick(MetroView view,int pos);
}
