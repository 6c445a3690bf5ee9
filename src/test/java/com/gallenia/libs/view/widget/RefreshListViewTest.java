/*
 * Tests RefreshListView's pull-to-refresh and load-more behaviour on a 30-row list. setUp builds
 * the list in a fresh activity, records each listener call in calls and idles so layout happens.
 * pull sends touch events straight to onTouchEvent and then idles so posted work completes.
 */
package com.gallenia.libs.view.widget;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RefreshListViewTest {
	private Activity activity;
	private RefreshListView list;
	/**
	 * Listener calls in the order they happened, checked as a whole list.
	 */
	private final List<String> calls = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new RefreshListView(activity, null);
		list.bindAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
				Collections.nCopies(30, "row")));
		list.setOnRefreshListener(() -> calls.add("refresh"));
		list.setOnLoadMoreListener(() -> calls.add("more"));
		activity.setContentView(list);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Starts at y 10, makes a 2 px move, then moves the given distance further and releases there.
	 */
	private void pull(float distance) {
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 12, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 12 + distance, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 12 + distance, 0));
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The header is child 0 of the list.
	 */
	private String header() {
		return ((TextView) list.getChildAt(0)).getText().toString();
	}

	@Test
	public void onlyAFullPullRefreshesAndOnlyOnceUntilComplete() {
		// full is 2 × 50 dp converted to pixels. At density 1.0 it is 100, so the pulls below go
		// 50 px and then 104 px.
		float full = 2 * 50 * activity.getResources().getDisplayMetrics().density;
		// A half pull must not refresh.
		pull(full / 2);
		assertEquals(List.of(), calls);
		pull(full + 4);
		assertEquals(List.of("refresh"), calls);
		assertEquals(activity.getString(R.string.refresh_loading), header());
		// While loading, another full pull must not call the listener again.
		pull(full + 4);
		assertEquals(List.of("refresh"), calls);
		list.onRefreshComplete();
		ShadowLooper.idleMainLooper();
		// After onRefreshComplete the header returns to the pull text and its height to 0.
		assertEquals(activity.getString(R.string.refresh_pull), header());
		assertEquals(0, list.getChildAt(0).getHeight());
	}

	@Test
	public void reachingTheLastRowLoadsMoreOnceUntilComplete() {
		assertEquals(List.of(), calls);
		// Reaching the end of the list, at position 30 and then 29, must call load-more exactly
		// once.
		list.setSelection(30);
		ShadowLooper.idleMainLooper();
		list.setSelection(29);
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("more"), calls);
		// After onLoadMoreComplete, reaching the end again calls load-more a second time.
		list.onLoadMoreComplete();
		list.setSelection(30);
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("more", "more"), calls);
	}
}
