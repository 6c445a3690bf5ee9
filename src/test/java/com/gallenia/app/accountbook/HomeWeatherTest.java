package com.gallenia.app.accountbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallenia.WeatherStandIn;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.database.SettingsPreferences;
import com.gallenia.app.accountbook.module.AddOrEditDiary;
import com.gallenia.app.accountbook.module.AddOrEditRecord;
import com.gallenia.app.accountbook.module.MyHome;
import com.gallenia.app.accountbook.module.WeatherSettings;
import com.gallenia.app.accountbook.util.DateUtil;
import com.gallenia.libs.cache.FileCache;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.youmi.android.offers.PointsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The home dashboard (module 0), daily sign-in, quick add, weather from the local stand-in server
 * and the weather area picker, through their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWeatherTest {

	/**
	 * Stopped in stop unless a test already stopped it and set it to null.
	 */
	private HttpServer server;
	/**
	 * Every controller built through start is kept here so stop can destroy it.
	 */
	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	@Before
	public void newProcess() throws Exception {
		// Static fields outlive a single test in the shared JVM, so they are reset here before
		// every test.
		AccountBook.globalStore = null;
		AppConfig.areaCode = "101010100";
		AppConfig.provinceId = AppConfig.cityId = AppConfig.areaId = null;
		AppConfig.weatherRefreshNeeded = true;
		AppConfig.homeStyle = 1;
		// the weather request runs to its end inside the call that starts it
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Each call starts a new server on a free port and points the JVM's http proxy at it.
		server = WeatherStandIn.start();
	}

	@After
	public void stop() {
		for (ActivityController<?> c : started) {
			// Tears down in lifecycle order: pause, then stop, then destroy.
			c.pause().stop().destroy();
		}
		if (server != null) {
			server.stop(0);
		}
		// System properties are JVM-wide, so they are cleared for the tests that follow.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		// setup runs the whole launch, create through resume, before the controller is returned.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		started.add(c);
		return c;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String toast() {
		// Toasts here carry a custom layout, so their text is read from its text view.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.alertdlg_text)).getText().toString();
	}

	@Test
	public void dashboardSumsRecordsAndListsMemosOfTheLastThreeDays() {
		// module 0 embedded in the tab home
		AppConfig.homeStyle = 0;
		ActivityController<TabHome> c = start(TabHome.class, null);
		// TabHome embeds the dashboard in its LocalActivityManager under the id "myhome".
		MyHome home = (MyHome) c.get().getLocalActivityManager().getActivity("myhome");
		assertEquals("0.00", text(home, R.id.myhome_tv_income_month));
		assertEquals(View.VISIBLE, home.findViewById(R.id.myhome_tv_listempty).getVisibility());

		AccountBookDatabase db = new AccountBookDatabase(home);
		Calendar day = Calendar.getInstance();
		// Dates are stored as yyyyMMdd integers.
		int today = Integer.parseInt(DateUtil.formatCalendar(day, "yyyyMMdd"));
		day.add(Calendar.DAY_OF_MONTH, -2);
		int twoDaysAgo = Integer.parseInt(DateUtil.formatCalendar(day, "yyyyMMdd"));
		// The day is now 42 days back, always before the start of the current month, so that
		// income must stay out of every sum and out of the list.
		day.add(Calendar.DAY_OF_MONTH, -40);
		// Per the asserts below, a last argument of 0 counts as income and 1 as outlay.
		db.insertRecord("工资", today, "100", "", 0);
		db.insertRecord("餐饮", today, "12.5", "", 1);
		db.insertRecord("奖金", Integer.parseInt(DateUtil.formatCalendar(day, "yyyyMMdd")), "1000", "", 0);
		db.insertDiary("0", twoDaysAgo, "郊游", "");
		db.close();
		// Pause and resume make the dashboard reread the database.
		c.pause().resume();

		assertEquals("100.00", text(home, R.id.myhome_tv_income_day));
		assertEquals("100.00", text(home, R.id.myhome_tv_income_week));
		assertEquals("100.00", text(home, R.id.myhome_tv_income_month));
		assertEquals("12.50", text(home, R.id.myhome_tv_outlay_day));
		assertEquals("12.50", text(home, R.id.myhome_tv_outlay_month));
		ListView list = (ListView) home.findViewById(R.id.myhome_lv);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		// Rows are grouped under day headers: today's two records, then the diary from two days
		// ago.
		assertEquals(Arrays.asList("今天", "工资100.00", "餐饮12.50", "前天", "郊游"), rows);
		assertEquals(View.GONE, home.findViewById(R.id.myhome_tv_listempty).getVisibility());
	}

	@Test
	public void dailySignInAwardsOnePointOnce() {
		// Started on its own, not embedded in a tab home.
		MyHome home = start(MyHome.class, null).get();
		TextView sign = (TextView) home.findViewById(R.id.myhome_tv_sign);
		assertEquals(home.getString(R.string.myhome_txt_sign), sign.getText().toString());

		sign.performClick();
		assertEquals(home.getString(R.string.myhome_txt_signed), sign.getText().toString());
		assertEquals("1", text(home, R.id.myhome_tv_score));
		// The toast is the award text followed by the number of points.
		assertEquals(home.getString(R.string.alert_wishlist_awardpoints) + 1, toast());

		sign.performClick();
		assertEquals(home.getString(R.string.alert_wishlist_hassigned), toast());
		// The second tap awards nothing, so the total stays at one point.
		assertEquals(1, PointsManager.getInstance(home).queryPoints());

		// started again the same day: shown as signed
		MyHome again = start(MyHome.class, null).get();
		// The sign-in state survives a new screen started the same day.
		assertEquals(home.getString(R.string.myhome_txt_signed), text(again, R.id.myhome_tv_sign));
		assertEquals("1", text(again, R.id.myhome_tv_score));
	}

	@Test
	public void quickAddOpensIncomeOutlayAndDiaryForms() {
		MyHome home = start(MyHome.class, null).get();
		home.findViewById(R.id.myhome_tv_addincome).performClick();
		Intent income = shadowOf(home).getNextStartedActivity();
		home.findViewById(R.id.myhome_tv_addoutlay).performClick();
		Intent outlay = shadowOf(home).getNextStartedActivity();
		home.findViewById(R.id.myhome_tv_adddiary).performClick();
		Intent diary = shadowOf(home).getNextStartedActivity();

		assertEquals(AddOrEditRecord.class.getName(), income.getComponent().getClassName());
		assertEquals(0, income.getIntExtra("key_extra_recordtype", -1));
		assertEquals(AddOrEditRecord.class.getName(), outlay.getComponent().getClassName());
		assertEquals(1, outlay.getIntExtra("key_extra_recordtype", -1));
		assertEquals(AddOrEditDiary.class.getName(), diary.getComponent().getClassName());
	}

	@Test
	public void weatherFromServerIsCachedAndShownWhenTheServerIsGone() {
		// Without the cached file the first start must fetch from the server.
		new File(FileCache.getInstance(RuntimeEnvironment.getApplication().getCacheDir()).getDirectoryPath(), "weather").delete();
		MyHome home = start(MyHome.class, null).get();
		assertEquals("北京", text(home, R.id.weather_tv_city));
		assertEquals("25℃~15℃", text(home, R.id.weather_tv_temp));
		ImageView icon = (ImageView) home.findViewById(R.id.weather_iv_img);
		assertEquals(R.drawable.h0, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// Set to null so stop does not stop it twice; the second screen can then only show the
		// cached weather.
		server.stop(0);
		server = null;
		MyHome again = start(MyHome.class, null).get();
		assertEquals("北京", text(again, R.id.weather_tv_city));
		assertEquals("25℃~15℃", text(again, R.id.weather_tv_temp));
	}

	@Test
	public void areaPickerCascadesSavesIdsAndCodeAndTheHomeShowsItsWeather() {
		ActivityController<MyHome> homeController = start(MyHome.class, null);
		MyHome home = homeController.get();
		home.findViewById(R.id.weather_tv_city).performClick();
		// Robolectric records the started intent without starting it, so the test starts the
		// settings screen from it.
		WeatherSettings settings = start(WeatherSettings.class, shadowOf(home).getNextStartedActivity()).get();
		// With the ids reset to null in newProcess, the picker opens on 北京.
		assertEquals("北京", text(settings, R.id.weathersettings_tv_province));
		assertEquals("北京", text(settings, R.id.weathersettings_tv_area));

		// Choosing a province resets the city and area to entries of the new province.
		pick(settings, R.id.weathersettings_tv_province, "上海");
		assertEquals("上海", text(settings, R.id.weathersettings_tv_city));
		assertEquals("上海", text(settings, R.id.weathersettings_tv_area));
		pick(settings, R.id.weathersettings_tv_area, "闵行");
		settings.findViewById(R.id.weathersettings_tv_submit).performClick();

		assertTrue(settings.isFinishing());
		SettingsPreferences store = AccountBook.getStore(settings);
		// The saved area code and ids are compared as stored strings.
		assertEquals("101020200", store.getString(AppConfig.areaCodeKey, null));
		assertEquals("2", store.getString("key_province_id", null));
		assertEquals("201", store.getString("key_city_id", null));
		assertEquals("20102", store.getString("key_area_id", null));
		homeController.pause().resume();
		// Runs the work the resumed home posted to the main looper before its text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("闵行", text(home, R.id.weather_tv_city));

		// opened again: the stored area is preselected
		WeatherSettings again = start(WeatherSettings.class, null).get();
		// The stored ids are read back into the pickers.
		assertEquals("上海", text(again, R.id.weathersettings_tv_province));
		assertEquals("闵行", text(again, R.id.weathersettings_tv_area));
	}

	/** Taps the field, then the named row of the popup list it opens. */
	private static void pick(Activity activity, int field, String name) {
		activity.findViewById(field).performClick();
		// The popup the tap just opened is the latest one the application shadow saw.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(list.getAdapter().getItem(i))) {
				// The position doubles as the row id.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		// A name missing from the list fails the test.
		throw new AssertionError(name + " not in the list");
	}
}
