/*
 * Opens the settings screen, either from the tab home's title bar or on its own, and checks that
 * each choice takes effect at once and survives a simulated restart. newProcess runs before each
 * test and again partway through: it clears the static store and current activity through
 * reflection and puts AppConfig back to its defaults. Any value seen after that must therefore
 * come from what was saved. Activities are built with setup, and the intents they start are taken
 * from Robolectric's record of started activities and used to build the next screen.
 */
package com.gallenia.app.accountbook.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.MetroHome;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.TabHome;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * System settings (the tab home's settings button), clicked through its own views.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingsTest {

	/** What a new process starts with (the statics outlive a test). */
	@Before
	public void newProcess() throws Exception {
		// globalStore is private, so reflection sets it to null; the next getStore call cannot
		// reuse the old object.
		java.lang.reflect.Field store = AccountBook.class.getDeclaredField("globalStore");
		store.setAccessible(true);
		store.set(null, null);
		AccountBook.currentActivity = null;
		// the homes fetch the weather: a closed local port stands for an unreachable server
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "1");
		// Defaults a new process would start with; the tests then show stored choices overriding
		// them.
		AppConfig.homeStyle = 1;
		AppConfig.firstUse = true;
		AppConfig.hasPassword = false;
		AppConfig.queryStartDay = 1;
	}

	/**
	 * Runs an activity to resumed and visible; with a null intent Robolectric supplies a default
	 * launch intent.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Takes the next started intent off the shadow's queue, so each call returns a later one.
	 */
	private static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The tab home's title bar settings button. */
	private static SystemSettings openSettings(TabHome home) {
		((ViewGroup) home.findViewById(R.id.accountbook_titlebar)).getChildAt(1).performClick();
		// The settings button only starts an intent; the settings activity is built from that
		// intent here.
		return start(SystemSettings.class, started(home));
	}

	private static SystemSettings openSettings() {
		return start(SystemSettings.class, null);
	}

	/**
	 * Picking the metro style closes the tab home and starts MetroHome; after a restart the
	 * launcher follows the stored choice.
	 */
	@Test
	public void homeStyleSwitchClosesTheHomeOpensTheOtherAndHoldsAfterRestart() throws Exception {
		AppConfig.homeStyle = 0;
		TabHome home = start(TabHome.class, null);
		SystemSettings settings = openSettings(home);
		settings.findViewById(R.id.settings_rb_metrostyle).performClick();
		// The switch is checked after settings finishes, as it would be once a user leaves the
		// screen.
		settings.finish();
		assertTrue(home.isFinishing());
		assertEquals(MetroHome.class.getName(), started(settings).getComponent().getClassName());

		newProcess();
		// First use is marked done so the launcher goes on to a home screen.
		AccountBook.getStore(RuntimeEnvironment.getApplication()).putBoolean("key_first_use", false);
		// The static value says tab style, so a started MetroHome can only come from the stored
		// setting.
		AppConfig.homeStyle = 0;
		AccountBook book = start(AccountBook.class, null);
		assertEquals(MetroHome.class.getName(), started(book).getComponent().getClassName());
	}

	@Test
	public void startDayIsStoredAndStartsTheIncomeDateBar() throws Exception {
		SystemSettings settings = openSettings();
		settings.findViewById(R.id.settings_tv_querystartdate).performClick();
		ListView days = (ListView) settings.startDatePopup.getContentView();
		// The popup lists 28 days, so position 14 is the 15th.
		assertEquals(28, days.getCount());
		days.performItemClick(null, 14, 14);
		assertEquals("15日", ((TextView) settings.findViewById(R.id.settings_tv_querystartdate)).getText().toString());

		newProcess();
		// queryStartDay was reset to 1, so a bar starting on the 15th must come from the store.
		IncomeRecord income = start(IncomeRecord.class, null);
		Calendar start = Calendar.getInstance();
		// The bar starts on the latest 15th not after today: on the 3rd that is the previous
		// month's 15th, on the 20th this month's.
		if (start.get(Calendar.DATE) < 15) {
			start.add(Calendar.MONTH, -1);
		}
		start.set(Calendar.DATE, 15);
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(start.getTime()),
				((TextView) income.findViewById(R.id.datebar_tv_startdate)).getText().toString());
	}

	@Test
	public void feedbackOpensAMailTo() {
		SystemSettings settings = openSettings();
		settings.findViewById(R.id.settings_tv_feedback).performClick();
		Intent mail = started(settings);
		// Feedback is a SENDTO intent to the app's mail address, so the system chooses the mail
		// app.
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + settings.getString(R.string.app_email), mail.getDataString());
	}

	@Test
	public void commentOpensTheStoreOrToastsWhenThereIsNone() {
		SystemSettings settings = openSettings();
		// With activity checking on, starting an intent that no app resolves throws as on a
		// device, and the screen answers with a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		settings.findViewById(R.id.settings_tv_comment).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(settings.getString(R.string.alert_settings_noappstore),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.alertdlg_text)).getText().toString());

		// Once the market intent for this package resolves to a stub activity, the same click
		// starts it.
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settings.getPackageName()));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "store.Details";
		shadowOf(settings.getPackageManager()).addResolveInfoForIntent(market, store);
		settings.findViewById(R.id.settings_tv_comment).performClick();
		assertEquals(market.getDataString(), started(settings).getDataString());
	}
}
