/*
 * Turns touch gestures into FlingGallery page moves. A scroll records the pending direction and
 * lays out every page at the finger's offset; a fling decides the page through showNext or
 * showPrevious.
 */
package com.gallenia.libs.view.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A drag moves the pages with the finger (positive = towards the next page); a horizontal fling
 * changes the page at once.
 */
final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

	private final FlingGallery gallery;

	FlingGestureListener(FlingGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		// Claiming the down event is what lets the detector report the later scroll and fling.
		return true;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// e1 can be null when the down event was not seen, and then there is nothing to measure
		// from.
		if (e1 == null) {
			return false;
		}
		// Pixels from the down point, e.g. 40 when the finger moved 40 px right.
		int offset = (int) (e2.getX() - e1.getX());
		if (offset > 0) {
			FlingGallery.setPendingRight(gallery);
		} else {
			FlingGallery.setPendingLeft(gallery);
		}
		for (GalleryPage page : gallery.pages) {
			page.layout(offset, gallery.pageIndex);
		}
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A mostly vertical fling is left unhandled.
		if (Math.abs(velocityX) <= Math.abs(velocityY)) {
			return false;
		}
		if (velocityX > 0) {
			gallery.showNext();
		} else {
			gallery.showPrevious();
		}
		return true;
	}
}
