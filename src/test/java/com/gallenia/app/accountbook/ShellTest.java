/*
 * Drives the launcher, both home screens and the paid-module unlock through real views under
 * Robolectric, checking toasts, dialogs, popups and the intents each screen starts. Before each
 * test, newProcess clears the static config and the cached store reference, so an activity reads
 * its settings again. A test that calls newProcess partway through models a restart, and values
 * already saved in the store survive it. Each call to started takes one intent off the queue, so a
 * second call returns the following intent or null. touchTile sends raw touch events, so taps and
 * long presses reach the same code a finger does.
 */
package com.gallenia.app.accountbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gallenia.app.accountbook.module.AddOrEditDiary;
import com.gallenia.app.accountbook.module.AddOrEditRecord;
import com.gallenia.app.accountbook.module.Budget;
import com.gallenia.app.accountbook.module.MyBalance;
import com.gallenia.app.accountbook.module.SystemSettings;
import com.gallenia.app.accountbook.view.MetroGroup;

import net.youmi.android.offers.PointsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, its two homes, the dock menu, exit, and unlocking paid modules, through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

	/** What a new process starts with (the statics outlive a test). */
	@Before
	public void newProcess() {
		// Clearing the cached store makes the next getStore call build a fresh one, so settings
		// written earlier are read back as they would be after a relaunch.
		AccountBook.globalStore = null;
		// the homes fetch the weather: a closed local port stands for an unreachable server
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "1");
		// Defaults the tests rely on: the metro home (style 1), the first-use flow with no
		// password, and each paid module locked.
		AppConfig.homeStyle = 1;
		AppConfig.firstUse = true;
		AppConfig.password = "";
		AppConfig.hasPassword = false;
		AppConfig.budgetUnlocked = false;
		AppConfig.wishListUnlocked = false;
		AppConfig.debtUnlocked = false;
		AppConfig.extraModuleEnabled = false;
	}

	private static String text(int resId) {
		return RuntimeEnvironment.getApplication().getString(resId);
	}

	private static String toast() {
		// Toasts here use a custom view, so the message is read from its alertdlg_text child and
		// not from the toast's standard text.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.alertdlg_text)).getText().toString();
	}

	private static String started(Activity activity) {
		// getNextStartedActivity removes the intent it returns from the queue; null means nothing
		// was started since the last call.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Taps (or holds) a metro tile the way a finger does: through the window, at the tile's place on screen. */
	private static void touchTile(MetroHome home, int index, boolean hold) {
		MetroGroup group = home.findViewById(R.id.metrohome_metrogroup);
		// The index counts children of the metro group in layout order; the tests use 1 for the
		// income module, 5 for budget and 6 for balance, as their assertions show.
		View tile = group.getChildAt(index);
		((ScrollView) group.getParent()).scrollTo(0, tile.getTop());
		// The tile is scrolled to the top of its scroll view so it is on screen; its window
		// position then gives where a finger would land, and the 5 px offset keeps the touch
		// inside its bounds.
		int[] at = new int[2];
		tile.getLocationInWindow(at);
		float x = at[0] + 5, y = at[1] + 5;
		home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holding for 600 ms passes the long-press timeout and 100 ms stays under it, which is
		// what tells a hold from a tap.
		ShadowLooper.idleMainLooper(hold ? 600 : 100, java.util.concurrent.TimeUnit.MILLISECONDS);
		home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// lets the tile's bounce (and the switcher's slide) end, or every later frame redraws them
		ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	@Test
	public void firstRunSetsPasswordThenLaterRunsAskForIt() {
		AccountBook book = start(AccountBook.class);
		EditText pwd = book.findViewById(R.id.setpwd_edt_pwd);
		EditText confirm = book.findViewById(R.id.setpwd_edt_confirmpwd);
		View ok = book.findViewById(R.id.setpwd_tv_ok);
		// The setup form checks in order: empty password, then empty confirmation, then a
		// mismatch; each refusal keeps the activity open.
		ok.performClick();
		assertEquals(text(R.string.alert_setpwd_pwdnotnull), toast());
		pwd.setText("1234");
		ok.performClick();
		assertEquals(text(R.string.alert_setpwd_confirmpwdnotnull), toast());
		confirm.setText("4321");
		ok.performClick();
		assertEquals(text(R.string.alert_setpwd_notsame), toast());
		assertFalse(book.isFinishing());
		confirm.setText("1234");
		// A match finishes the launcher and opens the metro home, because homeStyle is 1.
		ok.performClick();
		assertTrue(book.isFinishing());
		assertEquals(MetroHome.class.getName(), started(book));

		// After the simulated restart the password saved by the first run is read from the store,
		// so the launcher shows the check-in field instead of the setup form.
		newProcess();
		AccountBook again = start(AccountBook.class);
		assertNotNull(again.findViewById(R.id.checkin_edt_pwd));
		assertFalse(again.isFinishing());
	}

	@Test
	public void firstRunCancelOpensHomeAndLaterRunsGoStraightThere() {
		AccountBook book = start(AccountBook.class);
		// Cancelling setup still ends first use: after the restart the launcher finishes at once
		// and opens the home without asking anything.
		book.findViewById(R.id.setpwd_tv_cancel).performClick();
		assertEquals(MetroHome.class.getName(), started(book));

		newProcess();
		AccountBook again = start(AccountBook.class);
		assertTrue(again.isFinishing());
		assertEquals(MetroHome.class.getName(), started(again));
	}

	@Test
	public void checkInRefusesEmptyAndWrongThenOpensTheChosenHome() {
		// Writes the saved state straight into the store before the launcher starts: not first
		// use, password 1234, and home style 0, which selects the tab home.
		AccountBook.getStore(RuntimeEnvironment.getApplication()).putBoolean("key_first_use", false);
		AccountBook.getStore(RuntimeEnvironment.getApplication()).putBoolean("key_haspwd", true);
		AccountBook.getStore(RuntimeEnvironment.getApplication()).putString("key_pwd", "1234");
		AccountBook.getStore(RuntimeEnvironment.getApplication()).putInt("key_homestyle", 0);
		AccountBook book = start(AccountBook.class);
		View ok = book.findViewById(R.id.checkin_tv_ok);
		ok.performClick();
		assertEquals(text(R.string.alert_setpwd_pwdnotnull), toast());
		((EditText) book.findViewById(R.id.checkin_edt_pwd)).setText("123");
		ok.performClick();
		assertEquals(text(R.string.alert_setpwd_pwdnotright), toast());
		assertFalse(book.isFinishing());
		((EditText) book.findViewById(R.id.checkin_edt_pwd)).setText("1234");
		ok.performClick();
		assertEquals(TabHome.class.getName(), started(book));

		// Cancel on the check-in screen quits without opening any home.
		AccountBook cancelled = start(AccountBook.class);
		cancelled.findViewById(R.id.checkin_tv_cancel).performClick();
		assertTrue(cancelled.isFinishing());
		assertNull(started(cancelled));
	}

	@Test
	public void metroTileOpensModuleBackReturnsLongPressOnlyShakes() {
		MetroHome home = start(MetroHome.class);
		// Tile 6 starts a separate activity. Tile 1 below instead opens its module inside the
		// home, as the second child of the view switcher.
		touchTile(home, 6, false);
		assertEquals(MyBalance.class.getName(), started(home));

		touchTile(home, 1, false);
		assertEquals(1, home.viewSwitcher.getDisplayedChild());
		assertEquals(1, home.contentLayout.getChildCount());
		assertEquals(text(R.string.module_income), home.titleButton.getText().toString());
		// The first back press leaves the module page without a dialog; only back on the tile page
		// asks to exit.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, home.viewSwitcher.getDisplayedChild());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// A held tile does not open its module, so the switcher stays on the tile page.
		touchTile(home, 1, true);
		assertEquals(0, home.viewSwitcher.getDisplayedChild());
	}

	@Test
	public void tabsSwitchModulesMenuListsHiddenOnesSettingsButtonOpensSettings() {
		AppConfig.homeStyle = 0;
		TabHome home = start(TabHome.class);
		// There are five tabs, and the first is selected on start. Tapping another tab selects it
		// and swaps in a new page object instead of reusing the first, with one page shown at a
		// time.
		assertEquals(5, home.toolBar.getChildCount());
		assertTrue(home.toolBar.getChildAt(0).isSelected());
		View firstPage = home.contentLayout.getChildAt(0);
		home.toolBar.getChildAt(2).performClick();
		assertTrue(home.toolBar.getChildAt(2).isSelected());
		assertEquals(1, home.contentLayout.getChildCount());
		assertFalse(firstPage == home.contentLayout.getChildAt(0));

		// The first title-bar button opens a list popup with four entries; entry 1 is the balance
		// module, and choosing it closes the popup and starts that activity.
		home.titleBar.getChildAt(0).performClick();
		ListView menu = (ListView) home.listMenu.getContentView();
		assertEquals(4, menu.getAdapter().getCount());
		assertEquals(text(R.string.menu_balance), menu.getAdapter().getItem(1));
		menu.performItemClick(null, 1, 1);
		assertFalse(home.listMenu.isShowing());
		assertEquals(MyBalance.class.getName(), started(home));

		// The second title-bar button opens system settings.
		home.titleBar.getChildAt(1).performClick();
		assertEquals(SystemSettings.class.getName(), started(home));
	}

	@Test
	public void dockMenuItemsOpenTheirScreensAndExitAsks() {
		MetroHome home = start(MetroHome.class);
		// Expected screens for dock items 0 to 2; item 3 opens the exit dialog instead of an
		// activity.
		String[] opens = { AddOrEditDiary.class.getName(), AddOrEditRecord.class.getName(), AddOrEditRecord.class.getName() };
		for (int i = 0; i < 4; i++) {
			// The menu key has to reopen the dock menu each round, because tapping any item
			// dismisses it.
			home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
			assertTrue(home.dockMenu.isShowing());
			((ViewGroup) home.dockMenu.getContentView()).getChildAt(i).performClick();
			assertFalse(home.dockMenu.isShowing());
			if (i < 3) {
				Intent intent = shadowOf(home).getNextStartedActivity();
				assertEquals(opens[i], intent.getComponent().getClassName());
				if (i > 0) {
					// The two record items open the same editor and differ only in the record-type
					// extra: item 1 passes 0 and item 2 passes 1.
					assertEquals(i - 1, intent.getIntExtra("key_extra_recordtype", -1));
				}
			}
		}
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		// Idling lets the dismissal run; the negative button must leave the process alive.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(exit.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		home.showExitDialog();
		// The positive button ends the process, which the shadow records as a kill of the current
		// pid.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void unlockIsRefusedAtZeroPointsAndHoldsAfterAnAwardAndRestart() {
		ActivityController<MetroHome> controller = Robolectric.buildActivity(MetroHome.class).setup();
		MetroHome home = controller.get();
		// Tile 5 is the budget module; while locked it shows a guide popup whose last child is the
		// unlock button.
		touchTile(home, 5, false);
		assertTrue(home.guideWindow.isShowing());
		ViewGroup guide = (ViewGroup) home.guideWindow.getContentView();
		View unlock = guide.getChildAt(guide.getChildCount() - 1);
		unlock.performClick();
		assertTrue(home.tipWindow.isShowing());
		String tip = ((TextView) home.tipWindow.getContentView().findViewById(R.id.tip_tv_msg)).getText().toString();
		// At zero points the unlock is refused: a tip names the 200 points needed, nothing is
		// unlocked and no activity starts.
		assertTrue(tip, tip.contains(text(R.string.alert_unlock_txt2) + "200"));
		assertFalse(AppConfig.budgetUnlocked);
		assertNull(started(home));
		home.tipWindow.dismiss();

		// Awards exactly the price, so a successful unlock leaves 0 points, closes the guide and
		// opens the budget screen.
		PointsManager.getInstance(home).awardPoints(200);
		unlock.performClick();
		assertEquals(text(R.string.alert_unlock_success), toast());
		assertEquals(Budget.class.getName(), started(home));
		assertFalse(home.guideWindow.isShowing());
		assertEquals(0, PointsManager.getInstance(home).queryPoints());

		// The first home is torn down before the simulated restart, as it would be when a process
		// ends.
		controller.pause().stop().destroy();
		newProcess();
		MetroHome again = start(MetroHome.class);
		touchTile(again, 5, false);
		// After the restart the unlock flag is read back from the store, so the tile opens the
		// budget screen directly and the guide popup is never created.
		assertNull(again.guideWindow);
		assertEquals(Budget.class.getName(), started(again));
	}

	@Test
	public void metroGroupClearedOfItemsMeasuresWithoutTiles() {
		MetroGroup group = start(MetroHome.class).findViewById(R.id.metrohome_metrogroup);
		group.clearItems();
		// Width is fixed at 480 px and height is left unspecified; measuring an emptied group must
		// not fail, and it leaves no child tiles.
		group.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		assertEquals(0, group.getChildCount());
	}
}
