/*
 * Each slot lays out its frame at a drag offset plus its base position relative to the selected
 * slot, and reports its left edge, which SlideAnimation reads as its starting offset.
 */
package com.gallenia.libs.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One of FlingGallery's three slots: a frame holding the adapter's view for one position.
 */
final class GalleryPage {

	private final FlingGallery gallery;
	private final int index;
	private final FrameLayout frame;

	GalleryPage(FlingGallery gallery, int index, ViewGroup parent) {
		this.gallery = gallery;
		this.index = index;
		this.frame = new FrameLayout(gallery.context);
		parent.addView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
	}

	final void setPosition(int position) {
		frame.removeAllViews();
		// An out-of-range position, such as one before the first item or past the last, or a
		// missing adapter, leaves the frame empty.
		if (gallery.adapter != null && position >= 0 && position < gallery.adapter.getCount()) {
			// No old view is passed for reuse, so the adapter must build a new one.
			frame.addView(gallery.adapter.getView(position, null, frame));
		}
	}

	final void layout(int offset, int selectedIndex) {
		// E.g. offset 40 and a base of 0 put the frame at 40 to 40 + galleryWidth; top and bottom
		// stay as they were.
		int left = offset + FlingGallery.getPageOffset(gallery, index, selectedIndex);
		frame.layout(left, frame.getTop(), left + gallery.galleryWidth, frame.getBottom());
	}

	final int getOffset() {
		return frame.getLeft();
	}

	final void show() {
		frame.setVisibility(View.VISIBLE);
	}
}
