/*
 * Checks the line chart's touch handling, both on the statistics page and on its own. Records are
 * placed in February of last year and the page is switched to that year. A long press, held by
 * running the main looper for a second, then selects the month under the finger. The chart is
 * drawn on a bitmap and its texts are collected in order to read the summary box. A short tap
 * clears the selection, and with a single label a drag keeps that label selected, even past the
 * right edge.
 */
package com.gallenia.app.accountbook.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.module.BalanceStatistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static com.gallenia.DatePick.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics line chart page: its own year, a long press that selects a month and a tap that clears it. */
@RunWith(RobolectricTestRunner.class)
public class LineChartViewTest {

	/**
	 * Draws the chart on a bitmap canvas and joins every drawText string in order with '|', so a
	 * box's labels and values can be matched as one run.
	 */
	private static String drawn(LineChartView chart) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
		chart.draw(canvas);
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
			texts.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('|');
		}
		return texts.toString();
	}

	/**
	 * Dispatches one single-pointer event whose down time and event time are both now, with meta
	 * state 0.
	 */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void longPressSelectsAMonthOfThePickedYearAndATapClearsIt() {
		AppConfig.budgetUnlocked = false;
		int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
		AccountBookDatabase db = new AccountBookDatabase(RuntimeEnvironment.getApplication());
		// For year Y, Y*10000 + 210 is Y0210 in yyyyMMdd form, the 10th of February; the outlay
		// two days later lands in the same month.
		db.insertRecord("工资", lastYear * 10000 + 210, "500", "", 0);
		db.insertRecord("餐饮", lastYear * 10000 + 212, "200", "", 1);
		Activity statistics = Robolectric.buildActivity(BalanceStatistics.class).setup().get();
		((ViewGroup) statistics.findViewById(R.id.statistics_ll_navicontent)).getChildAt(4).performClick();
		// The page change is posted, so the looper is drained before the chart is read.
		shadowOf(Looper.getMainLooper()).idle();
		LineChartView chart = statistics.findViewById(R.id.statistics_lcv);
		View page = (View) chart.getParent();

		pick(page.findViewById(R.id.statistics_tv_year), lastYear, 0, 1);
		page.findViewById(R.id.statistics_tv_queryyear).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// One xStep right of the plot's left edge is the second label, index 1 for February; y
		// lies just inside the chart's top.
		float x = chart.getPlotLeft() + chart.xStep, y = chart.chartTop + 5;
		touch(chart, MotionEvent.ACTION_DOWN, x, y);
		// Advancing the clock a second lets the long-press callback fire while the finger is still
		// down.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		touch(chart, MotionEvent.ACTION_UP, x, y);
		assertEquals(1, chart.selectedIndex);
		String box = drawn(chart);
		// The February box shows 500 income and 200 outlay, so the balance is 500 - 200 = 300.
		assertTrue(box, box.contains("2月|收入:|500.00|支出:|200.00|结余:|300.00|"));

		// A down and up with no time between them is a tap, which clears the selection to -1.
		touch(chart, MotionEvent.ACTION_DOWN, x, y);
		touch(chart, MotionEvent.ACTION_UP, x, y);
		assertEquals(-1, chart.selectedIndex);
		assertTrue(!drawn(chart).contains("结余:"));
	}

	/**
	 * A bare chart with one label in a plain activity checks the edge cases of a single point.
	 */
	@Test
	public void aChartOfOneLabelSelectsItByLongPressAndDrag() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LineChartView chart = new LineChartView(activity);
		chart.setXLabels(Arrays.asList("1月"));
		activity.setContentView(chart);
		shadowOf(Looper.getMainLooper()).idle();
		float x = chart.getPlotLeft() + 20, y = chart.chartTop + 5;
		touch(chart, MotionEvent.ACTION_DOWN, x, y);
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(0, chart.selectedIndex);
		// The label is drawn twice, once on the axis and once as the box title.
		assertTrue(drawn(chart).contains("1月|1月|"));
		touch(chart, MotionEvent.ACTION_MOVE, x + 10, y);
		assertEquals(0, chart.selectedIndex);
		// Past the right edge the index stays on the only label, 0.
		touch(chart, MotionEvent.ACTION_MOVE, chart.chartRight + 5, y);
		assertEquals(0, chart.selectedIndex);
	}
}
