/*
 * Shows the downloaded bitmap from a finished image request in the activity's imageView.
 */
package com.gallenia.libs.main;

import com.gallenia.libs.http.ResultListener;
import com.gallenia.libs.cache.entry.BitmapEntry;
import com.gallenia.libs.cache.entry.CacheEntry;

final class ImageResponseHandler implements ResultListener {

	final ImageRequestClickListener parent;

	ImageResponseHandler(ImageRequestClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(CacheEntry httpEntry) {
		// The cast relies on ImageRequestClickListener starting its task with a BitmapEntry; any
		// other entry type would throw ClassCastException.
		BitmapEntry bitmapEntry = (BitmapEntry) httpEntry;
		parent.activity.imageView.setImageBitmap(bitmapEntry.getBitmap());
	}

}
