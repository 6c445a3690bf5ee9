/*
 * Checks that a VLineChart with no data can be laid out and drawn onto a 100×100 bitmap canvas
 * without throwing, and that an empty ChartAdapter can refresh and reports no items.
 */
package com.gallenia.libs.view.chart;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VChartViewTest {

	@Test
	public void chartWithoutDataIsLaidOutAndAnEmptyAdapterRefreshes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		VLineChart chart = new VLineChart(activity, null);
		activity.setContentView(chart);
		// Runs the layout pass that setContentView schedules.
		ShadowLooper.idleMainLooper();
		assertTrue(chart.isLaidOut());
		chart.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		ChartAdapter adapter = new ChartAdapter();
		adapter.notifyDataSetChanged();
		assertEquals(0, adapter.getCount());
	}
}
