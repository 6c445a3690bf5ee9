/*
 * Checks that a drag started on a row's handle adds one floating view to the window manager, and
 * that cancelling the drag removes it again. Views are counted through ShadowWindowManagerImpl
 * before and after each event.
 */
package com.gallenia.libs.view.widget;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class DragdropListViewTest {

	@Test
	public void cancelledDragTakesItsFloatingRowOffTheScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DragdropListView list = new DragdropListView(activity, null);
		// Each row is a LinearLayout with a 100×50 child whose id is R.id.drag_handle, so a touch
		// at (10, 10) lands on the first row's handle.
		list.setAdapter(new ArrayAdapter<String>(activity, 0, List.of("a", "b")) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LinearLayout row = new LinearLayout(getContext());
				TextView handle = new TextView(getContext());
				handle.setId(R.id.drag_handle);
				row.addView(handle, 100, 50);
				return row;
			}
		});
		activity.setContentView(list);
		ShadowLooper.idleMainLooper();
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(WindowManager.class));
		// The baseline count, taken after layout. It already includes views that are not part of
		// the drag.
		int shown = windows.getViews().size();
		// The down event goes through onInterceptTouchEvent, which is where the drag starts, and
		// the float adds one view.
		list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(shown + 1, windows.getViews().size());
		// The cancel must remove that view, bringing the count back to the baseline.
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 10, 10, 0));
		assertEquals(shown, windows.getViews().size());
	}
}
