/*
 * Builds the overflow menu from every module marked not visible, except the last entry (settings),
 * which has its own button. It passes the matching titles, classes, keys and costs to the menu's
 * item listener.
 */
package com.gallenia.app.accountbook;

import android.view.View;

import java.util.ArrayList;

final class TabMenuClickListener implements View.OnClickListener {
	final TabHome tabHome;

	TabMenuClickListener(TabHome tabHome) {
		this.tabHome = tabHome;
	}

	@Override
	public final void onClick(View view) {
		ArrayList<String> titleList = new ArrayList<String>();
		ArrayList<Class<?>> classList = new ArrayList<Class<?>>();
		ArrayList<String> keyList = new ArrayList<String>();
		ArrayList<Integer> valueList = new ArrayList<Integer>();
		// Stopping at length - 1 leaves out settings. With the shipped values the menu lists
		// budget, balance, debt and wish list.
		for (int i = 0; i < AppConfig.moduleKeys.length - 1; i++) {
			if (!AppConfig.moduleVisible[i]) {
				titleList.add(tabHome.getResources().getString(AppConfig.menuTitleRes[i]));
				classList.add(AppConfig.moduleClasses[i]);
				keyList.add(AppConfig.moduleKeys[i]);
				valueList.add(AppConfig.modulePointCost[i]);
			}
		}

		// All four lists are filled together, so position n in each list describes the same menu
		// entry.
		tabHome.showListMenu(view, titleList, new TabMenuItemClickListener(this, valueList, classList, keyList));
	}
}
