/*
 * Checks ScrollTableView's horizontal drag on a 200×200 layout. Dragging from x 0 to 500 leaves
 * offsetX at 200, and moving back to x 100 gives 100, so the table still scrolls back after
 * hitting the limit.
 */
package com.gallenia.libs.view.widget;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollTableViewTest {

	@Test
	public void dragPastTheLimitStopsThereAndStillScrollsBack() {
		ScrollTableView table = new ScrollTableView(RuntimeEnvironment.getApplication(), null);
		// Gives the table its 200×200 size before any touch, without attaching it to a window.
		table.layout(0, 0, 200, 200);
		table.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		table.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, 0, 0));
		assertEquals(200f, table.offsetX, 0f);
		table.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 0, 0));
		assertEquals(100f, table.offsetX, 0f);
	}
}
