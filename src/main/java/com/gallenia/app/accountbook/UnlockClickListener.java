/*
 * Runs when the user confirms an unlock in the guide window. It tries to spend the module's point
 * cost through the Youmi PointsManager. On success it sets and saves the module's unlock flag,
 * clears the tile badge, opens the module and closes the guide. On failure it shows a tip stating
 * the cost and how many points are missing.
 */
package com.gallenia.app.accountbook;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.gallenia.app.accountbook.database.SettingsPreferences;
import com.gallenia.app.accountbook.module.Budget;
import com.gallenia.app.accountbook.module.MyDebt;
import com.gallenia.app.accountbook.module.WishList;
import com.gallenia.app.accountbook.view.MetroView;

import net.youmi.android.offers.PointsManager;

final class UnlockClickListener implements View.OnClickListener {
	private final int point;
	@SuppressWarnings("rawtypes")
	private final Class intent;
	private final View view;
	final BaseHome home;

	UnlockClickListener(BaseHome baseHome, int point, @SuppressWarnings("rawtypes") Class intent, View v) {
		this.home = baseHome;
		this.point = point;
		this.intent = intent;
		this.view = v;
	}

	@Override
	public final void onClick(View clickedView) {
		// The balance is read before spending so the failure message can state the shortfall.
		int pointCount = PointsManager.getInstance(home).queryPoints();
		boolean isSuccess = PointsManager.getInstance(home).spendPoints(point);
		if (isSuccess) {
			home.showUnlockSuccess();
			SettingsPreferences pref = AccountBook.getStore(home);
			// Each branch sets the in-memory flag and also writes it to preferences, so the module
			// stays unlocked after a restart.
			if(intent == Budget.class) {
				AppConfig.budgetUnlocked = true;
				StatService.a(home, "unlock_budget", "GOTO");
				pref.putBoolean("key_budget", AppConfig.budgetUnlocked);
			} else if(intent == WishList.class) {
				AppConfig.wishListUnlocked = true;
				StatService.a(home, "unlock_wishlist", "GOTO");
				pref.putBoolean("key_wishlist", AppConfig.wishListUnlocked);
			} else if(intent == MyDebt.class) {
				AppConfig.debtUnlocked = true;
				StatService.a(home, "unlock_mydebt", "GOTO");
				pref.putBoolean("key_debt", AppConfig.debtUnlocked);
			}
			
			// Only Metro tiles carry a badge; in Tab mode the view is the toolbar, so this step is
			// skipped.
			if(view instanceof MetroView) {
				((MetroView)view).setBadgeImage(0);
			}

			Intent intent = new Intent(home, this.intent);
			home.startActivity(intent);
			home.guideWindow.dismiss();
		} else {
			String s1 = home.getResources().getString(R.string.alert_unlock_txt1);
			String s2 = home.getResources().getString(R.string.alert_unlock_txt2);
			String s3 = home.getResources().getString(R.string.alert_unlock_txt3);
			// Example: cost 200 with a balance of 50 gives remain 150, and the message reads s1 +
			// "200" + s2 + "150" + s3.
			int remain = point - pointCount;
			String msg = s1 + point + s2 + remain + s3;
			home.showTip(home.titleBar, msg);
		}
	}
}
