/*
 * Covers the diary flow from the list to the editor and the detail view, handing each started
 * intent to a newly built activity. Setup routes HTTP to a local port and runs AsyncTask work
 * inline, so the editor's weather fetch completes before the next assertion. The one test that
 * wants a weather answer starts a local HTTP server first. Each diary is stored with a weather
 * code, a yyyyMMdd date, a title and content. Lists show the newest first, and in the detail view
 * previous means the newer diary and next the older one.
 */
package com.gallenia.app.accountbook.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gallenia.WeatherStandIn;
import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.libs.view.bar.ToolBar;

import com.sun.net.httpserver.HttpServer;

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

import static com.gallenia.DatePick.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The diary: write, list or grid, read with previous/next, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

	@Before
	public void setUp() {
		// List layout (style 0), the tab home and a fixed area code give every test the same
		// starting state.
		AppConfig.diaryStyleIndex = 0;
		AppConfig.homeStyle = 0;
		AppConfig.areaCode = "101010100";
		// no weather server: the editor's request is refused at once, inside the call that starts it
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "9");
		// Runs each AsyncTask body on the calling thread, so its result is in place before the
		// next line.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		// Clears the proxy so later tests in the same JVM reach hosts directly.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails early if the wrong screen was started; otherwise builds the target from that
		// intent, so its extras, such as the diary to edit, arrive.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.alertdlg_text)).getText().toString();
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Picks day of January 2024 (0: keeps the date shown), types title and content, submits. */
	private static void write(AddOrEditDiary editor, int day, String title, String content) {
		if (day > 0) {
			// Month 0 is January, as Calendar counts months.
			pick(editor.findViewById(R.id.adddiary_tv_date), 2024, 0, day);
		}
		editor.titleEdit.setText(title);
		editor.contentEdit.setText(content);
		editor.findViewById(R.id.adddiary_tv_submit).performClick();
		// Idling runs what the submit posted, such as the toast and the form reset.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Stores three diaries and opens, from the list, the one at this position (newest first). */
	private static ActivityController<DiaryDetail> open(int position) {
		AccountBookDatabase database = new AccountBookDatabase(RuntimeEnvironment.getApplication());
		// The first argument is the weather code; editUpdates later reads "2" back from the second
		// diary.
		database.insertDiary("1", 20240101, "first", "one");
		database.insertDiary("2", 20240102, "second", "two");
		database.insertDiary("3", 20240103, "third", "three");
		database.close();
		DiaryRecord list = Robolectric.buildActivity(DiaryRecord.class).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.diarylist_lv);
		// Newest first, so position 0 is third, 1 is second and 2 is first.
		listView.performItemClick(null, position, position);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(DiaryDetail.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(DiaryDetail.class, intent).setup();
	}

	@Test
	public void writeDiaries() {
		ActivityController<DiaryRecord> controller = Robolectric.buildActivity(DiaryRecord.class).setup();
		DiaryRecord list = controller.get();
		// The grid's empty view is a shortcut into the editor.
		list.findViewById(R.id.diarylist_tv_gridempty).performClick();
		AddOrEditDiary editor = next(list, AddOrEditDiary.class);

		// Title is checked before content, and neither refusal saves anything, so only two diaries
		// exist later.
		write(editor, 0, "", "rain all day");
		assertEquals(string(R.string.alert_diary_titlenotnull), toast());
		write(editor, 0, "Friday", "");
		assertEquals(string(R.string.alert_diary_contentnotnull), toast());
		write(editor, 5, "Friday", "rain all day");
		assertEquals(string(R.string.alert_diary_submitsuccess), toast());
		// A successful add keeps the editor open and clears the title for the next entry.
		assertEquals("", editor.titleEdit.getText().toString());
		// Choosing item 5 in the weather popup sets the icon for the next diary, which the grid
		// then shows as drawable b5.
		editor.findViewById(R.id.adddiary_iv_weather).performClick();
		((GridView) editor.weatherPopup.getContentView()).performItemClick(null, 5, 5);
		write(editor, 7, "Sunday", "sun");

		// Pausing and resuming the list makes it reload, so the two saved diaries appear.
		controller.pause().resume();
		AdapterView<?> grid = (AdapterView<?>) list.findViewById(R.id.diarylist_gv);
		assertEquals(2, grid.getAdapter().getCount());
		View newest = grid.getAdapter().getView(0, null, grid);
		assertEquals("Sunday", ((TextView) newest.findViewById(R.id.diary_item_title)).getText().toString());
		ImageView icon = (ImageView) newest.findViewById(R.id.diary_item_weather);
		assertEquals(R.drawable.b5, shadowOf(icon.getDrawable()).getCreatedFromResId());
		ListView listView = (ListView) list.findViewById(R.id.diarylist_lv);
		View older = listView.getAdapter().getView(1, null, listView);
		// Dates show in 年月日 form with a zero-padded month and day.
		assertEquals("2024年01月05日", ((TextView) older.findViewById(R.id.diary_item_time)).getText().toString());
	}

	@Test
	public void editorTakesTodaysWeather() throws Exception {
		HttpServer server = WeatherStandIn.start();
		try {
			AppConfig.areaCode = "101020100";
			AddOrEditDiary editor = Robolectric.buildActivity(AddOrEditDiary.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			// Idling delivers the response to the main thread; the editor then holds the parsed
			// weather code and shows a bitmap icon for it.
			assertEquals("7", editor.weatherCode);
			assertTrue(editor.weatherImage.getDrawable() instanceof BitmapDrawable);
		} finally {
			// stop(0) shuts the server down at once, even when an assertion failed.
			server.stop(0);
		}
	}

	@Test
	public void listOrGridIsRemembered() {
		DiaryRecord list = Robolectric.buildActivity(DiaryRecord.class).setup().get();
		ToolBar bar = (ToolBar) list.findViewById(R.id.diarylist_showtypebar);
		// Toolbar child 1 switches to the second view and saves index 1 under
		// key_diary_styleindex.
		bar.getChildAt(1).performClick();
		assertEquals(1, ((ViewSwitcher) list.findViewById(R.id.diarylist_switcher)).getDisplayedChild());
		assertEquals(1, AccountBook.getStore(list).getInt("key_diary_styleindex", -1));

		// A fresh activity reads the saved index, so it shows the same view with the matching tab
		// selected.
		DiaryRecord again = Robolectric.buildActivity(DiaryRecord.class).setup().get();
		assertEquals(1, ((ViewSwitcher) again.findViewById(R.id.diarylist_switcher)).getDisplayedChild());
		assertTrue(((ToolBar) again.findViewById(R.id.diarylist_showtypebar)).getChildAt(1).isSelected());
	}

	@Test
	public void previousAndNext() {
		// Position 1 opens the middle diary, so both neighbours exist.
		DiaryDetail detail = open(1).get();
		assertEquals("second", text(detail, R.id.diarydetail_tv_title));
		assertEquals("third", text(detail, R.id.diarydetail_tv_prevtitle));
		assertEquals("first", text(detail, R.id.diarydetail_tv_nexttitle));

		detail.findViewById(R.id.diarydetail_ll_nextarea).performClick();
		assertEquals("first", text(detail, R.id.diarydetail_tv_title));
		assertEquals("2024年01月01日", text(detail, R.id.diarydetail_tv_time));
		assertEquals("second", text(detail, R.id.diarydetail_tv_prevtitle));
		// At the oldest diary the next slot shows a placeholder text instead of a title; two steps
		// back reach the newest, where the previous slot shows it.
		assertEquals(string(R.string.diarydetail_txt_null), text(detail, R.id.diarydetail_tv_nexttitle));

		detail.findViewById(R.id.diarydetail_ll_prevarea).performClick();
		detail.findViewById(R.id.diarydetail_ll_prevarea).performClick();
		assertEquals("third", text(detail, R.id.diarydetail_tv_title));
		assertEquals(string(R.string.diarydetail_txt_null), text(detail, R.id.diarydetail_tv_prevtitle));
		assertEquals("second", text(detail, R.id.diarydetail_tv_nexttitle));
	}

	@Test
	public void editUpdates() {
		ActivityController<DiaryDetail> controller = open(1);
		DiaryDetail detail = controller.get();
		// Edit opens the editor filled from the current diary, with the button labelled save.
		detail.findViewById(R.id.diarydetail_tv_edit).performClick();
		AddOrEditDiary editor = next(detail, AddOrEditDiary.class);
		assertEquals("second", editor.titleEdit.getText().toString());
		assertEquals(string(R.string.btn_save), text(editor, R.id.adddiary_tv_submit));

		editor.titleEdit.setText("second, edited");
		editor.findViewById(R.id.adddiary_tv_submit).performClick();
		assertEquals(string(R.string.alert_diary_savesuccess), toast());
		// Saving an edit finishes the editor, unlike adding a diary.
		assertTrue(editor.isFinishing());

		// Resuming the detail reloads the diary, so the new title shows and the stored weather
		// code is kept.
		controller.pause().resume();
		assertEquals("second, edited", text(detail, R.id.diarydetail_tv_title));
		assertEquals("2", detail.currentDiary.getWeather());
	}

	@Test
	public void deleteShowsNextElsePreviousElseCloses() {
		DiaryDetail detail = open(1).get();
		// A delete shows the older diary if there is one, else the newer, and closes the screen
		// when none remain: deleting second shows first, deleting first shows third, and deleting
		// third closes.
		for (String shown : new String[] {"first", "third", null}) {
			detail.findViewById(R.id.diarydetail_tv_delete).performClick();
			detail.confirmPopup.getContentView().findViewById(R.id.confirm_tv_ok).performClick();
			assertEquals(string(R.string.alert_diarydetail_deletesuccess), toast());
			if (shown != null) {
				assertFalse(detail.isFinishing());
				assertEquals(shown, text(detail, R.id.diarydetail_tv_title));
			}
		}
		assertTrue(detail.isFinishing());
	}

	private static void delete(DiaryDetail detail) {
		// The delete only happens after the confirm popup's OK.
		detail.findViewById(R.id.diarydetail_tv_delete).performClick();
		detail.confirmPopup.getContentView().findViewById(R.id.confirm_tv_ok).performClick();
	}

	@Test
	public void deleteAfterSteppingOntoTheLastOrFirstDiary() {
		DiaryDetail detail = open(1).get();
		// Deleting the oldest falls back to the newer second. Stepping on to third and deleting it
		// shows the older second again, and deleting that last diary closes the screen.
		detail.findViewById(R.id.diarydetail_ll_nextarea).performClick(); // onto the last
		delete(detail);
		assertEquals("second", text(detail, R.id.diarydetail_tv_title));
		detail.findViewById(R.id.diarydetail_ll_prevarea).performClick(); // onto the first
		delete(detail);
		assertEquals("second", text(detail, R.id.diarydetail_tv_title));
		delete(detail);
		assertTrue(detail.isFinishing());
	}
}
