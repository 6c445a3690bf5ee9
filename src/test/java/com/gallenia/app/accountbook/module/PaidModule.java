package com.gallenia.app.accountbook.module;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.database.SettingsPreferences;

import net.youmi.android.offers.PointsManager;

/** Test help: unlocks a paid module through the points stand-in (ShellTest taps the real unlock button). */
final class PaidModule {

	/** Awards 200 points in the run, spends them, then sets and stores the flag as UnlockClickListener does. */
	static void unlock(Context context, Class<?> module) {
		PointsManager points = PointsManager.getInstance(context);
		points.awardPoints(200);
		assertTrue(points.spendPoints(200));
		SettingsPreferences store = AccountBook.getStore(context);
		if (module == Budget.class) {
			store.putBoolean("key_budget", AppConfig.budgetUnlocked = true);
		} else if (module == WishList.class) {
			store.putBoolean("key_wishlist", AppConfig.wishListUnlocked = true);
		} else if (module == MyDebt.class) {
			store.putBoolean("key_debt", AppConfig.debtUnlocked = true);
		}
	}
}
