package com.gallenia.libs.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallenia.WeatherStandIn;
import com.gallenia.app.accountbook.R;
import com.gallenia.libs.cache.FileCache;
import com.gallenia.libs.media.MediaService;
import com.gallenia.libs.module.item.RotateItem;
import com.gallenia.libs.view.group.FishEyeGroup;
import com.gallenia.libs.view.widget.RefreshListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The demo launcher's screens, each driven through its own buttons. */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {

	/**
	 * Advances the main looper's clock by the given span and runs every message that falls due in
	 * it, so timers and animations finish without real waiting.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void cacheReadFailsBeforeWriteThenGivesBackTheText() throws Exception {
		// Resets FileCache's static field through reflection, so the read-before-write case does
		// not depend on an instance left over from an earlier test in the same process.
		java.lang.reflect.Field instance = FileCache.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		TestCache screen = Robolectric.buildActivity(TestCache.class).setup().get();
		Button read = screen.findViewById(R.id.button_budgetinfo_delete);
		read.performClick();
		// A read before any write must report failure.
		assertEquals("读取缓存失败！", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.edit_budgetinfo_lenderhint)).setText("一百元");
		screen.findViewById(R.id.button_budgetalarm_reset).performClick();
		assertEquals("写入缓存成功！", ShadowToast.getTextOfLatestToast());
		// A successful write also shows the cache directory's absolute path in a text view.
		assertEquals("缓存路径：" + screen.getCacheDir().getAbsolutePath(),
				((TextView) screen.findViewById(R.id.edit_budgetinfo_amount)).getText().toString());
		read.performClick();
		assertEquals("读取缓存成功！", ShadowToast.getTextOfLatestToast());
		// The read puts the cached text into a different EditText from the one the text was typed
		// into.
		assertEquals("一百元", ((EditText) screen.findViewById(R.id.edit_budgetinfo_time)).getText().toString());
	}

	@Test
	public void loggerWritesTheTextTwiceToExternalStorage() throws Exception {
		// Storage is reported as mounted because the log file is expected under external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TestLogger screen = Robolectric.buildActivity(TestLogger.class).setup().get();
		((EditText) screen.findViewById(R.id.edit_budgetinfo_lenderhint)).setText("记一笔");
		screen.findViewById(R.id.button_diarydetail_edit).performClick();
		// The expected file name is built from today's date in yyyy-MM-dd form, for example
		// logger/测试_<date>.txt.
		File log = new File(Environment.getExternalStorageDirectory(),
				"logger/测试_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt");
		// The expected content is the text written twice, each copy followed by a newline, with
		// one more trailing newline.
		assertEquals("记一笔\n记一笔\n\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));
	}

	@Test
	public void mediaServicePlaysPausesAndStopsALocalFile() throws Exception {
		File song = File.createTempFile("song", ".mp3");
		// Registers the temp file's data source with a 60000 ms duration and no preparation delay,
		// so ShadowMediaPlayer can prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		TestMediaService screen = Robolectric.buildActivity(TestMediaService.class).setup().get();
		screen.startServiceButton.performClick();
		// The click only records the start intent, so the test builds and starts MediaService
		// itself with that same intent.
		Intent started = shadowOf(screen).getNextStartedService();
		assertEquals(MediaService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(MediaService.class, started).create().startCommand(0, 1);
		screen.textInput.setText(song.getPath());
		screen.playButton.performClick();
		idle(1000);
		// The start button's text shows the playback position as a number, so after 1 s of play it
		// must be above 0.
		int playing = Integer.parseInt(screen.startServiceButton.getText().toString());
		assertTrue(playing > 0);
		screen.pauseButton.performClick();
		idle(1000);
		int paused = Integer.parseInt(screen.startServiceButton.getText().toString());
		// The position read after pausing may be a little past the last reading, but no more than
		// 1100 ms.
		assertTrue(paused >= playing && paused <= 1100);
		idle(1000);
		// While paused, another second passes without the number changing.
		assertEquals("" + paused, screen.startServiceButton.getText().toString());
		screen.playButton.performClick();
		idle(1000);
		screen.stopButton.performClick();
		idle(300);
		String stopped = screen.startServiceButton.getText().toString();
		idle(1000);
		// After stop, the shown number stays the same over another second.
		assertEquals(stopped, screen.startServiceButton.getText().toString());
	}

	@Test
	public void launcherListsItsEighteenRowsInOrderAndEachTapOpensThatScreen() throws Exception {
		// The launcher's rows 1 to 18 must open these screens in this order.
		Class<?>[] screens = {TestCache.class, TestRefreshListView.class, TestHttpRequest.class,
				TestSynchronizedRelativeLayout.class, TestTabGroup.class, TestLogger.class, TestSwitchButton.class,
				TestSlipButton.class, TestLevelView.class, TestLinedEditText.class, TestFishEyeGroup.class,
				TestRotateGroup.class, RotateItem.class, TestFlingGallery.class, TestScrollTableView.class,
				TestTripletButton.class, TestAdvancedService.class, TestMediaService.class};
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = launcher.findViewById(R.id.refresh_listview);
		// The adapter holds one extra row at position 0, so there are 19 rows and the screens are
		// read from row 1.
		assertEquals(1 + screens.length, list.getAdapter().getCount());
		assertTrue(launcher.onCreateOptionsMenu(new RoboMenu(launcher)));
		for (int row = 1; row <= screens.length; row++) {
			TextView label = (TextView) list.getAdapter().getView(row, null, list);
			String name = screens[row - 1].getSimpleName();
			// Each label ends with ":" and the class's simple name with "Test" removed and "Cache"
			// turned into "CacheFactory". For example, TestCache gives ":CacheFactory",
			// TestMediaService gives ":MediaService" and RotateItem stays ":RotateItem".
			assertTrue(label.getText().toString().endsWith(":" + name.replace("Test", "").replace("Cache", "CacheFactory")));
			list.performItemClick(label, row, row);
			Intent opened = shadowOf(launcher).getNextStartedActivity();
			assertEquals(screens[row - 1].getName(), opened.getComponent().getClassName());
			// Each opened screen is built with its intent and set up, so every screen must at
			// least start without throwing.
			Robolectric.buildActivity(screens[row - 1].asSubclass(Activity.class), opened).setup();
		}
	}

	@Test
	public void refreshListPutsRefreshedRowsOnTopAndLoadsMoreAtTheBottom() {
		TestRefreshListView screen = Robolectric.buildActivity(TestRefreshListView.class).setup().get();
		RefreshListView list = screen.findViewById(R.id.refresh_listview);
		// The count is 31 before any refresh. After the two refreshes and one load-more below it
		// reaches 34.
		assertEquals(31, list.getAdapter().getCount());
		idle(2000);
		// After the first 2 s the first data row is already the first refreshed row, with no pull.
		assertEquals("这是刷新数据0", row(list, 1));
		long t = SystemClock.uptimeMillis();
		// The drag goes down at y 10, makes a small move to 20, then a long move to 400 and
		// releases there. This is far enough to trigger a refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 20, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 400, 0));
		idle(2000);
		// The newest refreshed row goes on top, and the earlier one moves down to row 2.
		assertEquals("这是刷新数据1", row(list, 1));
		assertEquals("这是刷新数据0", row(list, 2));
		// Selecting the last position reaches the bottom of the list, which starts a load-more.
		list.setSelection(list.getAdapter().getCount() - 1);
		idle(2000);
		assertEquals("这是更多数据0", row(list, list.getAdapter().getCount() - 1));
		assertEquals(34, list.getAdapter().getCount());
	}

	@Test
	public void launcherListWithNoRefreshListenerGoesBackToIdleAfterEachPull() {
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		RefreshListView list = launcher.findViewById(R.id.refresh_listview);
		for (int pull = 0; pull < 2; pull++) {
			long t = SystemClock.uptimeMillis();
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 20, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
			// Child 0 is the header. While the pull is held past the threshold it shows the
			// release text.
			assertEquals(launcher.getString(R.string.refresh_release), ((TextView) list.getChildAt(0)).getText().toString());
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 400, 0));
			idle(100);
			assertEquals(launcher.getString(R.string.refresh_pull), ((TextView) list.getChildAt(0)).getText().toString());
		}
	}

	/**
	 * Builds a fresh view for the position with no convertView and returns its text.
	 */
	private static String row(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	@Test
	public void tabsShowTheTappedTabsColourAndMoveTheIndicator() {
		TestTabGroup tabs = Robolectric.buildActivity(TestTabGroup.class).setup().get();
		// Tapping the tab "测试2" puts its text in the indicator and shows a green page.
		tab(tabs.findViewById(R.id.groups_mail), "测试2").performClick();
		assertEquals("测试2", ((TextView) tabs.findViewById(R.id.include_showtype_indicator)).getText().toString());
		assertEquals(Color.GREEN, colour(((ViewGroup) tabs.findViewById(R.id.layout_include_showtype_content)).getChildAt(0)));
		TestSynchronizedRelativeLayout sync = Robolectric.buildActivity(TestSynchronizedRelativeLayout.class).setup().get();
		tab(sync.findViewById(R.id.group_exportoutlay), "测试3").performClick();
		// In the synchronized layout, tapping "测试3" shows a blue page.
		assertEquals(Color.BLUE, colour(((ViewGroup) sync.findViewById(R.id.linear_contaner_exportoutlay)).getChildAt(0)));
	}

	/**
	 * Scans the tab bar's children in order with no upper bound, so the text must exist. Past the
	 * last child, getChildAt returns null and the cast fails.
	 */
	private static View tab(View group, String text) {
		ViewGroup tabBar = group.findViewById(R.id.include_showtype_tabbar);
		for (int i = 0; ; i++) {
			if (((TextView) tabBar.getChildAt(i)).getText().toString().equals(text)) {
				return tabBar.getChildAt(i);
			}
		}
	}

	/**
	 * The view's background must be a ColorDrawable, or the cast throws.
	 */
	private static int colour(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void tripletButtonLogsEachStateChange() {
		TestTripletButton screen = Robolectric.buildActivity(TestTripletButton.class).setup().get();
		View button = screen.findViewById(R.id.triplet_happyindex_happycareer);
		button.performClick();
		button.performClick();
		// ShadowLog keeps entries from earlier in the run, so only the last two entries with tag
		// ZYL are checked: state 0 to 1, then 1 to -1.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ZYL");
		assertEquals("from = 0 to = 1", logs.get(logs.size() - 2).msg);
		assertEquals("from = 1 to = -1", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void foregroundServiceEnablesStartAndStopInTurn() {
		TestAdvancedService screen = Robolectric.buildActivity(TestAdvancedService.class).setup().get();
		Button start = screen.findViewById(R.id.button_budgetlist_search);
		Button stop = screen.findViewById(R.id.button_budgetlist_reset);
		start.performClick();
		Intent started = shadowOf(screen).getNextStartedService();
		// The click only records the intent. The service is created and started here, and it must
		// have posted a foreground notification.
		ServiceController<TestService> service = Robolectric.buildService(TestService.class, started).create().startCommand(0, 1);
		assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
		// The idle lets the screen update its buttons: Start disabled, Stop enabled.
		idle(1000);
		assertFalse(start.isEnabled());
		assertTrue(stop.isEnabled());
		stop.performClick();
		assertEquals(TestService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
		// Destroying the service and idling swaps the buttons back.
		service.destroy();
		idle(1000);
		assertTrue(start.isEnabled());
		assertFalse(stop.isEnabled());
		stop.performClick(); // a second Stop is harmless: the receiver stays until the screen closes
	}

	@Test
	public void flingGalleryChangesPageBySwipeAndKeysWrappingAround() {
		TestFlingGallery screen = Robolectric.buildActivity(TestFlingGallery.class).setup().get();
		long t = SystemClock.uptimeMillis();
		// A rightward swipe from x 50 to 250 selects page 1.
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 100, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 250, 100, 0));
		idle(1000);
		assertEquals("选中界面：1", ShadowToast.getTextOfLatestToast());
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		idle(1000);
		assertEquals("选中界面：0", ShadowToast.getTextOfLatestToast());
		// A second Left from page 0 wraps around to page 2, so there are three pages. Right from
		// page 2 then wraps to page 0.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		idle(1000);
		assertEquals("选中界面：2", ShadowToast.getTextOfLatestToast());
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		idle(1000);
		assertEquals("选中界面：0", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void httpGetShowsTheBodyAndTheStockImageAndLogsAnUnreachableUrl() throws Exception {
		HttpServer server = WeatherStandIn.start();
		try {
			TestHttpRequest screen = Robolectric.buildActivity(TestHttpRequest.class).setup().get();
			screen.urlInput.setText("http://www.weather.com.cn/data/101010100.html");
			screen.sendButton.performClick();
			waitFor(() -> screen.responseView.getText().length() > 0);
			assertTrue(screen.responseView.getText().toString().contains("北京"));
			screen.paramInput.setText("sh000001");
			// Download uses the parameter text, and the test waits until the image view has a
			// drawable.
			screen.downloadButton.performClick();
			waitFor(() -> screen.imageView.getDrawable() != null);
			// Port 1 on loopback is unreachable. The failure must be logged under ZYL with the
			// prefix "出错啦：", and the response view must end up empty.
			screen.urlInput.setText("http://127.0.0.1:1/");
			screen.sendButton.performClick();
			waitFor(() -> ShadowLog.getLogsForTag("ZYL").size() > 0);
			assertTrue(ShadowLog.getLogsForTag("ZYL").get(0).msg.startsWith("出错啦："));
			assertEquals("", screen.responseView.getText().toString());
		} finally {
			server.stop(0);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	/**
	 * Polls up to 200 times, 50 ms apart, idling the main looper each time, then asserts the
	 * condition. It fails after about 10 s.
	 */
	private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void rotateItemTurnsToItsOtherFaceOnATap() {
		RotateItem screen = Robolectric.buildActivity(RotateItem.class).setup().get();
		// The first child of the content root is the screen's own view. Its background colour must
		// change after a tap and a 1 s animation.
		View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		int front = colour(content);
		content.performClick();
		idle(1000);
		assertNotEquals(front, colour(content));
	}

	@Test
	public void fishEyeSideItemIsTappedWhereTheSpreadDrewIt() {
		// Only create runs at this point, so each item's spread animation can be read before
		// start, resume and the idle let it run.
		org.robolectric.android.controller.ActivityController<TestFishEyeGroup> started = Robolectric.buildActivity(TestFishEyeGroup.class).create();
		TestFishEyeGroup screen = started.get();
		List<Integer> taps = new java.util.ArrayList<>();
		((FishEyeGroup) find(screen.getWindow().getDecorView(), FishEyeGroup.class)).setViewProvider(position -> {
			taps.add(position);
			return null;
		});
		ViewGroup container = screen.findViewById(R.id.layout_income_container);
		android.view.animation.Animation[] spreads = new android.view.animation.Animation[container.getChildCount()];
		for (int i = 0; i < spreads.length; i++) {
			spreads[i] = container.getChildAt(i).getAnimation();
		}
		started.start().postCreate(null).resume().visible();
		idle(1000);
		// Each spread, sized to its laid-out item as a drawn frame sizes it, ends where the item's own matrix now puts it.
		for (int i = 0; i < spreads.length; i++) {
			View item = container.getChildAt(i);
			android.view.animation.Transformation drawn = new android.view.animation.Transformation();
			// Sizes each animation to its laid-out item and the container, as a drawn frame would.
			spreads[i].initialize(item.getWidth(), item.getHeight(), container.getWidth(), container.getHeight());
			// Asking for the transformation 10000 ms after the start gives the animation's end
			// state.
			spreads[i].getTransformation(spreads[i].getStartTime() + 10000, drawn);
			float[] end = new float[9], own = new float[9];
			drawn.getMatrix().getValues(end);
			item.getMatrix().getValues(own);
			// Only the x translation is compared, within 0.01.
			assertEquals("item " + i, end[android.graphics.Matrix.MTRANS_X], own[android.graphics.Matrix.MTRANS_X], 0.01f);
		}
		int[] at = new int[2];
		container.getLocationInWindow(at);
		// The tap point is 120 px left of the container's centre and vertically centred, where
		// item 1 must have been drawn.
		float x = at[0] + container.getWidth() / 2 - 120, y = at[1] + container.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(100);
		// Exactly one tap is recorded, and it is for position 1.
		assertEquals(List.of(1), taps);
	}

	@Test
	public void showcaseScreensShowTheirWidgetInLayoutsWhereTheAppHidesIt() {
		Class<?>[] screens = {TestSlipButton.class, TestLevelView.class, TestLinedEditText.class, TestRotateGroup.class};
		Class<?>[] widgets = {com.gallenia.libs.view.widget.SlipButton.class, com.gallenia.libs.view.widget.LevelView.class,
				com.gallenia.libs.view.widget.LinedEditText.class, com.gallenia.libs.view.group.RotateGroup.class};
		for (int i = 0; i < screens.length; i++) {
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
			// isShown requires the widget and every ancestor to be visible.
			assertTrue(screens[i].getSimpleName(), find(screen.getWindow().getDecorView(), widgets[i]).isShown());
		}
		View checkIn = Robolectric.buildActivity(com.gallenia.app.accountbook.AccountBook.class).setup().get().getLayoutInflater()
				.inflate(R.layout.layout_checkin, null);
		// In the app's check-in layout the same kind of widget is not VISIBLE.
		assertFalse(find(checkIn, com.gallenia.libs.view.widget.LinedEditText.class).getVisibility() == View.VISIBLE);
	}

	/**
	 * Depth-first search. Returns the view itself if its type matches, otherwise the first match
	 * among its children in order, or null if there is none.
	 */
	private static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
