package com.gallenia.libs.main;

import android.widget.Toast;
import com.gallenia.libs.view.widget.OnPageChangeListener;

final class GallerySelectListener implements OnPageChangeListener {

	final TestFlingGallery gallery;

	GallerySelectListener(TestFlingGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onPageSelected(int position) {
		// Shows the selected page index in a short toast on every page change.
		Toast.makeText(gallery, "选中界面：" + position, Toast.LENGTH_SHORT).show();
	}

}
