package com.gallenia.libs.view.widget;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FlingGalleryTest {

	@Test
	public void dpadPagesWrapAroundAndEachSettledPageIsReported() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FlingGallery gallery = new FlingGallery(activity, null);
		gallery.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
				new String[] {"View1", "View2", "View3"}));
		List<Integer> selected = new ArrayList<>();
		gallery.setOnPageChangeListener(selected::add);
		activity.setContentView(gallery);
		ShadowLooper.idleMainLooper();

		gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(List.of(2, 0, 1), selected);
		assertEquals(0, gallery.pages[gallery.pageIndex].getOffset());
	}
}
