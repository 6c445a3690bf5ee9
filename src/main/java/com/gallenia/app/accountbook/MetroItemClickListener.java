/*
 * Handles a tap on a Metro tile. The tile index is resolved against AppConfig's module arrays. A
 * locked paid module shows its unlock guide. Any other module is logged to statistics and then
 * either started as a separate activity or embedded into the home screen's view switcher.
 */
package com.gallenia.app.accountbook;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.baidu.mobstat.StatService;
import com.gallenia.app.accountbook.module.Budget;
import com.gallenia.app.accountbook.module.ForNishine;
import com.gallenia.app.accountbook.module.MyDebt;
import com.gallenia.app.accountbook.module.WishList;
import com.gallenia.app.accountbook.view.MetroItemListener;
import com.gallenia.app.accountbook.view.MetroView;

final class MetroItemClickListener implements MetroItemListener {
	final MetroHome metroHome;

	MetroItemClickListener(MetroHome metroHome) {
		this.metroHome = metroHome;
	}

	@Override
	public final void onItemClick(MetroView view, int index) {
		// Indexes past the module arrays belong only to the extra tile, which exists only when
		// extraModuleEnabled is set.
		if (AppConfig.extraModuleEnabled && index > AppConfig.moduleClasses.length - 1) {
			Intent intent = new Intent(metroHome, ForNishine.class);
			metroHome.startActivity(intent);
		} else {
			int point = AppConfig.modulePointCost[index];
			// Example: index 5 resolves to Budget with cost 200. If budgetUnlocked is false, the
			// three budget guide images are shown, and the return skips both the statistics event
			// and the navigation.
			if(point > 0) {
				if(AppConfig.moduleClasses[index] == Budget.class && AppConfig.budgetUnlocked == false) {
					metroHome.showGuide(view, AppConfig.budgetGuideRes, point, AppConfig.moduleClasses[index]);
					return;
				} else if(AppConfig.moduleClasses[index] == WishList.class && AppConfig.wishListUnlocked == false) {
					metroHome.showGuide(view, AppConfig.wishListGuideRes, point, AppConfig.moduleClasses[index]);
					return;
				} else if(AppConfig.moduleClasses[index] == MyDebt.class && AppConfig.debtUnlocked == false) {
					metroHome.showGuide(view, AppConfig.debtGuideRes, point, AppConfig.moduleClasses[index]);
					return;
				}
			}
			
			StatService.a(metroHome, "MetroHome_" + AppConfig.moduleKeys[index], "GOTO");
			Intent intent = new Intent(metroHome, AppConfig.moduleClasses[index]);
			// Hidden modules (moduleVisible false) open as a full activity sliding in from the
			// right. Visible modules are hosted under their module key, and their window's decor
			// view replaces the home content.
			if (!AppConfig.moduleVisible[index]) {
				metroHome.startActivity(intent);
				metroHome.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			} else {
				Window window = metroHome.getLocalActivityManager().startActivity(AppConfig.moduleKeys[index], intent);
				View view2 = window.getDecorView();
				metroHome.replaceContent(view2);
				if (metroHome.titleButton != null)
					metroHome.titleButton.setText(AppConfig.moduleTitleRes[index]);
				
				metroHome.viewSwitcher.setInAnimation(metroHome, R.anim.slide_in_right);
				metroHome.viewSwitcher.setOutAnimation(metroHome, R.anim.slide_out_left);
				// Slides to the content page and clears atMainPage, so the home screen knows a
				// module page is showing.
				metroHome.viewSwitcher.showNext();
				
				metroHome.atMainPage = false;
			}
		}
	}
}
