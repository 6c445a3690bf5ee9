/*
 * Drives the password, background, About/Help and ForNishine screens under Robolectric, moving
 * between activities by taking each next started intent and building its target. State that lives
 * in statics, such as AppConfig fields and AccountBook's store, is reset by newProcess. Some tests
 * call newProcess again partway through, so that a later start reads only what was saved. Results
 * from startActivityForResult are handed back by hand: the child is finished and its result code
 * is passed to receiveResult.
 */
package com.gallenia.app.accountbook.module;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.MetroHome;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.TabHome;
import com.gallenia.app.accountbook.view.MetroGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Change/set/delete the password, change the background, the static pages and ForNishine, through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordBackgroundPagesTest {

	/** What a new process starts with (the statics outlive a test); the first-run screen is behind us. */
	@Before
	public void newProcess() throws Exception {
		// Reflection clears the private static globalStore field; setAccessible is needed because
		// the field is not public.
		Field store = AccountBook.class.getDeclaredField("globalStore");
		store.setAccessible(true);
		store.set(null, null);
		// the homes fetch the weather: a closed local port stands for an unreachable server
		System.setProperty("http.proxyHost", "127.0.0.1");
		// These are JVM system properties, so they stay set for the rest of the run, not only for
		// this test.
		System.setProperty("http.proxyPort", "1");
		AppConfig.homeStyle = 1;
		AppConfig.firstUse = true;
		AppConfig.password = "";
		AppConfig.hasPassword = false;
		AppConfig.backgroundIndex = 0;
		AppConfig.backgroundChanged = false;
		AppConfig.extraModuleEnabled = false;
		// Written to the store itself; the in-memory AppConfig flags above are set separately.
		AccountBook.getStore(RuntimeEnvironment.getApplication()).putBoolean("key_first_use", false);
	}

	/**
	 * Looks up resource strings, so the assertions follow the app's own texts.
	 */
	private static String text(int resId) {
		return RuntimeEnvironment.getApplication().getString(resId);
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.alertdlg_text)).getText().toString();
	}

	/**
	 * Takes the next started intent, checks that it targets type, then builds that activity from
	 * the same intent so its extras arrive.
	 */
	private static <T extends Activity> T open(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void type(Activity page, int id, String value) {
		((EditText) page.findViewById(id)).setText(value);
	}

	/**
	 * Index of the ViewSwitcher child being shown; on ChangePwd, 0 is the offer to set a password
	 * and 1 is the change form.
	 */
	private static int shown(Activity page, int switcherId) {
		return ((ViewSwitcher) page.findViewById(switcherId)).getDisplayedChild();
	}

	/**
	 * The resource id the view's background drawable was created from, used to tell the
	 * backgrounds apart.
	 */
	private static int background(Activity page, int id) {
		return shadowOf(page.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** Starts the app: returns the check-in screen, or null when it went straight home. */
	private static AccountBook startApp() {
		// An AccountBook that finishes during setup has handed off to a home screen.
		AccountBook book = Robolectric.buildActivity(AccountBook.class).setup().get();
		return book.isFinishing() ? null : book;
	}

	private static void checkIn(AccountBook book, String pwd) {
		type(book, R.id.checkin_edt_pwd, pwd);
		book.findViewById(R.id.checkin_tv_ok).performClick();
	}

	/**
	 * Searches the tree depth-first for a TextView with exactly this text and reports whether that
	 * view is shown.
	 */
	private static boolean shows(View view, String value) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(value)) {
			return view.isShown();
		}
		// The instanceof check sits in the loop condition, so views that are not groups are not
		// searched into.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), value)) {
				return true;
			}
		}
		return false;
	}

	private static SystemSettings settings() {
		return Robolectric.buildActivity(SystemSettings.class).setup().get();
	}

	@Test
	public void changePasswordWithoutOneOffersSetPasswordAndComesBackToTheForm() {
		SystemSettings settings = settings();
		settings.findViewById(R.id.settings_tv_changepwd).performClick();
		ChangePwd change = open(settings, ChangePwd.class);
		assertEquals(0, shown(change, R.id.changepwd_vs));
		change.findViewById(R.id.changepwd_tv_setpwd).performClick();
		IntentForResult asked = shadowOf(change).getNextStartedActivityForResult();
		// Built from the requested intent, so the page runs as a child that returns a result.
		SetPwdPage set = Robolectric.buildActivity(SetPwdPage.class, asked.intent).setup().get();
		type(set, R.id.setpwdpage_edt_pwd, "1234");
		type(set, R.id.setpwdpage_edt_confirmpwd, "1234");
		set.findViewById(R.id.setpwdpage_tv_ok).performClick();
		set.finish();
		// Passes SetPwdPage's result code back to ChangePwd, which then switches to the change
		// form.
		shadowOf(change).receiveResult(asked.intent, shadowOf(set).getResultCode(), null);
		assertEquals(1, shown(change, R.id.changepwd_vs));
	}

	@Test
	public void changePasswordChecksOldNewAndConfirmThenTheNextCheckInNeedsTheNewOne() throws Exception {
		AccountBook.getStore(RuntimeEnvironment.getApplication()).putBoolean("key_haspwd", true);
		AccountBook.getStore(RuntimeEnvironment.getApplication()).putString("key_pwd", "1234");
		// The stored password makes AccountBook show check-in, and 1234 gets through it.
		checkIn(startApp(), "1234");
		SystemSettings settings = settings();
		settings.findViewById(R.id.settings_tv_changepwd).performClick();
		ChangePwd change = open(settings, ChangePwd.class);
		assertEquals(1, shown(change, R.id.changepwd_vs));
		View ok = change.findViewById(R.id.changepwd_tv_ok);
		// The checks run in order: the old password, then a non-empty new one, then a matching
		// confirmation; success clears the fields.
		type(change, R.id.changepwd_tv_pwd, "123");
		ok.performClick();
		assertEquals(text(R.string.alert_changepwd_pwdnotright), toast());
		type(change, R.id.changepwd_tv_pwd, "1234");
		ok.performClick();
		assertEquals(text(R.string.alert_changepwd_newpwdnotnull), toast());
		type(change, R.id.changepwd_tv_newpwd, "5678");
		type(change, R.id.changepwd_tv_confirmpwd, "5679");
		ok.performClick();
		assertEquals(text(R.string.alert_changepwd_pwdnotsame), toast());
		type(change, R.id.changepwd_tv_confirmpwd, "5678");
		ok.performClick();
		assertEquals(text(R.string.alert_changepwd_hint), toast());
		assertEquals("", ((TextView) change.findViewById(R.id.changepwd_tv_pwd)).getText().toString());

		// After the reset, the start reads the password only from the store, so the old 1234 is
		// refused and 5678 is accepted.
		newProcess();
		AccountBook book = startApp();
		checkIn(book, "1234");
		assertEquals(text(R.string.alert_setpwd_pwdnotright), toast());
		checkIn(book, "5678");
		assertTrue(book.isFinishing());
	}

	@Test
	public void setPasswordPageSavesOneForTheNextStartAndDeletesItAfterConfirming() throws Exception {
		// Without a password, the app goes straight home, so startApp returns null.
		assertEquals(null, startApp());
		SystemSettings settings = settings();
		settings.findViewById(R.id.settings_tv_setpwd).performClick();
		SetPwdPage set = open(settings, SetPwdPage.class);
		type(set, R.id.setpwdpage_edt_pwd, "1234");
		type(set, R.id.setpwdpage_edt_confirmpwd, "1234");
		set.findViewById(R.id.setpwdpage_tv_ok).performClick();
		assertEquals(text(R.string.alert_setpwd_setsuccess), toast());
		// Saving switches the page to child 1, which offers deleting the password.
		assertEquals(1, shown(set, R.id.setpwdpage_vs));

		newProcess();
		AccountBook book = startApp();
		// After the reset, the saved password brings back the check-in screen.
		assertNotNull(book);
		checkIn(book, "1234");
		settings = settings();
		settings.findViewById(R.id.settings_tv_setpwd).performClick();
		set = open(settings, SetPwdPage.class);
		assertEquals(1, shown(set, R.id.setpwdpage_vs));
		set.findViewById(R.id.setpwdpage_tv_deletepwd).performClick();
		// The delete takes effect only after the confirm popup's OK.
		set.confirmPopup.getContentView().findViewById(R.id.confirm_tv_ok).performClick();
		assertEquals(text(R.string.alert_setpwd_deletesuccess), toast());
		assertEquals(0, shown(set, R.id.setpwdpage_vs));

		newProcess();
		// With the password deleted, a fresh start goes straight home again.
		assertEquals(null, startApp());
	}

	@Test
	public void pickedBackgroundShowsOnThePageThenOnTheHomeAndAfterARestart() throws Exception {
		// Stored style 0 makes AccountBook start TabHome, as the next intent confirms.
		AccountBook.getStore(RuntimeEnvironment.getApplication()).putInt("key_homestyle", 0);
		AccountBook book = Robolectric.buildActivity(AccountBook.class).setup().get();
		ActivityController<TabHome> homeRun = Robolectric.buildActivity(TabHome.class, shadowOf(book).getNextStartedActivity()).setup();
		TabHome home = homeRun.get();
		((ViewGroup) home.findViewById(R.id.accountbook_titlebar)).getChildAt(1).performClick();
		SystemSettings settings = open(home, SystemSettings.class);
		settings.findViewById(R.id.settings_tv_changebg).performClick();
		IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
		ChangeBg change = Robolectric.buildActivity(ChangeBg.class, asked.intent).setup().get();
		GridView grid = change.findViewById(R.id.changebg_gv);
		assertEquals(8, grid.getAdapter().getCount());
		// Tapping a tile's image only previews it on the page frame; the radio button below
		// selects it.
		grid.getChildAt(3).findViewById(R.id.changebg_item_bg).performClick();
		assertEquals(R.drawable.bmp_bg_3, background(change, R.id.basemodule_frame));
		grid.getChildAt(5).findViewById(R.id.changebg_item_rb).performClick();
		// Idling lets the grid refresh so that only the fifth button is checked.
		ShadowLooper.idleMainLooper();
		assertTrue(((android.widget.RadioButton) grid.getChildAt(5).findViewById(R.id.changebg_item_rb)).isChecked());
		assertEquals(false, ((android.widget.RadioButton) grid.getChildAt(3).findViewById(R.id.changebg_item_rb)).isChecked());
		assertEquals(R.drawable.bmp_bg_5, background(change, R.id.basemodule_frame));
		change.finish();
		// Passing the result back makes settings repaint its frame with background 5.
		shadowOf(settings).receiveResult(asked.intent, shadowOf(change).getResultCode(), null);
		assertEquals(R.drawable.bmp_bg_5, background(settings, R.id.basemodule_frame));
		settings.finish();
		// Pausing and resuming the home makes it apply the new background.
		homeRun.pause().resume();
		assertEquals(R.drawable.bmp_bg_5, background(home, R.id.tabhome));
		homeRun.pause().stop().destroy();

		newProcess();
		// After the reset, background 5 comes back, so it was read from the store.
		book = Robolectric.buildActivity(AccountBook.class).setup().get();
		assertEquals(R.drawable.bmp_bg_5, background(open(book, TabHome.class), R.id.tabhome));
	}

	@Test
	public void aboutAndHelpShowTheirPages() {
		SystemSettings settings = settings();
		settings.findViewById(R.id.settings_tv_about).performClick();
		// Each page is found by searching its window for its title text.
		assertTrue(shows(open(settings, AboutPage.class).getWindow().getDecorView(), text(R.string.module_title_about)));
		settings.findViewById(R.id.settings_tv_help).performClick();
		assertTrue(shows(open(settings, HelpPage.class).getWindow().getDecorView(), text(R.string.module_title_help)));
	}

	@Test
	public void extraTileOpensForNishineWithTodayAndTheGbkText() {
		// Turning on the extra module adds a tile, which is the last child of the MetroGroup.
		AppConfig.extraModuleEnabled = true;
		MetroHome home = Robolectric.buildActivity(MetroHome.class).setup().get();
		MetroGroup group = home.findViewById(R.id.metrohome_metrogroup);
		View tile = group.getChildAt(group.getChildCount() - 1);
		// Five pixels inside the tile's top-left corner, so the touch lands on it.
		float x = tile.getLeft() + 5, y = tile.getTop() + 5;
		group.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// The waits let the group's delayed handlers run between the down event, the up event and
		// the check for the started activity.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		group.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		ForNishine page = open(home, ForNishine.class);
		// Shows today's date with the day included, unlike the month-start default elsewhere.
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()),
				((TextView) page.findViewById(R.id.fornishine_tv_date)).getText().toString());
		// Each line of the content ends in a newline, including the last one.
		assertEquals("每一天都值得记下来。\n愿你今天开心。\n",
				((TextView) page.findViewById(R.id.fornishine_tv_content)).getText().toString());
	}
}
