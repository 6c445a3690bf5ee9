/*
 * Shows a short toast with the newly selected page position each time the gallery reports a page
 * change.
 */
package com.gallenia.libs.main;

import android.widget.Toast;
import com.gallenia.libs.view.widget.OnPageChangeListener;

final class GallerySelectListener implements OnPageChangeListener {

	final TestFlingGallery activity;

	GallerySelectListener(TestFlingGallery activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		Toast.makeText(activity, "选中界面：" + position, Toast.LENGTH_SHORT).show();
	}

}
