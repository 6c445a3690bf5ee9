/*
 * Holds the app-wide settings as mutable statics that other classes read and write directly. Ten
 * parallel arrays describe the modules, and each shares the same index: 0 home, 1 income, 2
 * outlay, 3 diary, 4 statistics, 5 budget, 6 balance, 7 debt, 8 wish list, 9 settings. The click
 * listeners use that index to pick a module's key, title, class, visibility and unlock cost. The
 * three unlock flags are set and saved by UnlockClickListener.
 */
package com.gallenia.app.accountbook;

import com.gallenia.app.accountbook.module.BalanceStatistics;
import com.gallenia.app.accountbook.module.Budget;
import com.gallenia.app.accountbook.module.DiaryRecord;
import com.gallenia.app.accountbook.module.IncomeRecord;
import com.gallenia.app.accountbook.module.MyBalance;
import com.gallenia.app.accountbook.module.MyDebt;
import com.gallenia.app.accountbook.module.MyHome;
import com.gallenia.app.accountbook.module.OutlayRecord;
import com.gallenia.app.accountbook.module.SystemSettings;
import com.gallenia.app.accountbook.module.WishList;

public final class AppConfig {
	public static int homeStyle = 1;
	public static String areaCode = "101010100";
	public static String areaCodeKey = "key_weather_areacode";
	public static String password = "";
	public static boolean hasPassword = false;
	public static boolean firstUse = true;
	public static int weatherIconCount = 32;
	public static String provinceId = null;
	public static String cityId = null;
	public static String areaId = null;
	public static int backgroundIndex = 0;
	public static boolean backgroundChanged = false;
	public static boolean weatherRefreshNeeded = true;
	public static int queryStartDay = 1;
	/**
	 * Each key names the module in statistics events ("MetroHome_" or "TabHome_" plus key) and is
	 * the LocalActivityManager id for embedded modules, so keys must stay unique.
	 */
	public static String[] moduleKeys = { "myhome", "income", "outlay", "diary", "statistics", "budget", "balance", "debt", "wish", "settings" };
	public static int[] moduleTitleRes = { R.string.module_home, R.string.module_income, R.string.module_outlay, R.string.module_diary, R.string.module_statistics,
			R.string.module_budget, R.string.module_balance, R.string.module_debt, R.string.module_wish, R.string.module_settings };
	public static int[] menuTitleRes = { R.string.menu_home, R.string.menu_income, R.string.menu_outlay, R.string.menu_diary, R.string.menu_statistics,
			R.string.menu_budget, R.string.menu_balance, R.string.menu_debt, R.string.menu_wish, R.string.menu_settings };
	public static int[] toolbarIconRes = { R.drawable.icon_toolbar_home, R.drawable.icon_toolbar_income, R.drawable.icon_toolbar_outlay, R.drawable.icon_toolbar_diary,
			R.drawable.icon_toolbar_statistics, R.drawable.img_btn_settings, R.drawable.img_btn_settings, R.drawable.img_btn_settings, R.drawable.img_btn_settings,
			R.drawable.img_btn_settings };
	public static int[] metroIconRes = { R.drawable.icon_metro_home, R.drawable.icon_metro_income, R.drawable.icon_metro_outlay, R.drawable.icon_metro_diary,
			R.drawable.icon_metro_statistics, R.drawable.icon_metro_budget, R.drawable.icon_metro_balance, R.drawable.icon_metro_debt, R.drawable.icon_metro_wish,
			R.drawable.icon_metro_settings };
	/**
	 * Any entry added to one module array must be added at the same index in all the others, or
	 * clicks will open one module with another module's title or cost.
	 */
	public static Class<?>[] moduleClasses = { MyHome.class, IncomeRecord.class, OutlayRecord.class, DiaryRecord.class, BalanceStatistics.class, Budget.class,
			MyBalance.class, MyDebt.class, WishList.class, SystemSettings.class };
	public static int moduleColorRes[] = { R.drawable.shape_square_lightcyan, R.drawable.shape_square_lightred, R.drawable.shape_square_lightgreen,
			R.drawable.shape_square_lightpurple, R.drawable.shape_square_lightyellow, R.drawable.shape_square_lightorange, R.drawable.shape_square_lightpink,
			R.drawable.shape_square_darkgreen, R.drawable.shape_square_darkpurple, R.drawable.shape_square_lightblue };
	/**
	 * A false entry means the module opens as its own activity in Metro mode and is listed in the
	 * Tab overflow menu. A true entry means it is embedded in the home screen.
	 */
	public static boolean[] moduleVisible = { true, true, true, true, true, false, false, false, false, false };
	// 解锁所需积分
	public static int[] modulePointCost = { 0, 0, 0, 0, 0, 200, 0, 200, 200, 0 };
	
	/**
	 * Saved under "key_budget", "key_wishlist" and "key_debt" when a purchase succeeds.
	 */
	public static boolean budgetUnlocked = false;
	public static boolean wishListUnlocked = false;
	public static boolean debtUnlocked = false;
	
	/**
	 * These image sets are passed to showGuide when a locked module is clicked: three for budget,
	 * three for wish list, four for debt.
	 */
	public static int[] budgetGuideRes = {R.drawable.guide_budget_0, R.drawable.guide_budget_1, R.drawable.guide_budget_2};
	public static int[] wishListGuideRes = {R.drawable.guide_wishlist_0, R.drawable.guide_wishlist_1, R.drawable.guide_wishlist_2};
	public static int[] debtGuideRes = {R.drawable.guide_mydebt_0, R.drawable.guide_mydebt_1, R.drawable.guide_mydebt_2, R.drawable.guide_mydebt_3};
	
	public static int guideIndex = 0;
	
	/**
	 * When true, a Metro tile whose index is past the last entry of moduleClasses opens
	 * ForNishine.
	 */
	public static boolean extraModuleEnabled = false;
	public static int outlayStyleIndex = 0;
	public static int incomeStyleIndex = 0;
	public static int diaryStyleIndex = 0;
}
