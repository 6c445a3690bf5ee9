/*
 * Handles a choice in the Tab overflow menu. The chosen position is looked up in the parallel
 * lists built by TabMenuClickListener. A locked paid module shows its unlock guide anchored to the
 * toolbar. Any other module is logged and started as a separate activity.
 */
package com.gallenia.app.accountbook;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;
import com.gallenia.app.accountbook.module.Budget;
import com.gallenia.app.accountbook.module.MyDebt;
import com.gallenia.app.accountbook.module.WishList;

import java.util.ArrayList;

//菜单选择
final class TabMenuItemClickListener implements AdapterView.OnItemClickListener {
	final TabMenuClickListener owner;
	/**
	 * Unlock costs, aligned by position with classList and keyList.
	 */
	private final ArrayList<Integer> valueList;
	private final ArrayList<?> classList;
	private final ArrayList<?> keyList;

	TabMenuItemClickListener(TabMenuClickListener onclicklistener, ArrayList<Integer> valueList, ArrayList<?> classList, ArrayList<?> keyList) {
		this.owner = onclicklistener;
		this.valueList = valueList;
		this.classList = classList;
		this.keyList = keyList;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int point = valueList.get(position);
		// Example: if budget is first in the menu, position 0 has cost 200. While budgetUnlocked
		// is false, the budget guide opens instead of the module.
		if(point > 0) {
			if(classList.get(position) == Budget.class && AppConfig.budgetUnlocked == false) {
				owner.tabHome.showGuide(owner.tabHome.toolBar, AppConfig.budgetGuideRes, point, (Class<?>) classList.get(position));
				return;
			} else if(classList.get(position) == WishList.class && AppConfig.wishListUnlocked == false) {
				owner.tabHome.showGuide(owner.tabHome.toolBar, AppConfig.wishListGuideRes, point, (Class<?>) classList.get(position));
				return;
			} else if(classList.get(position) == MyDebt.class && AppConfig.debtUnlocked == false) {
				owner.tabHome.showGuide(owner.tabHome.toolBar, AppConfig.debtGuideRes, point, (Class<?>) classList.get(position));
				return;
			}
		}
		
		StatService.a(owner.tabHome, "TabHome_" + (String) keyList.get(position), "GOTO");
		Intent intent = new Intent(owner.tabHome, (Class<?>) classList.get(position));
		// Menu modules are always started as their own activity, never embedded in the tab
		// content.
		owner.tabHome.startActivity(intent);
	}
}
