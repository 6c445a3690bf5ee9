package com.gallenia.libs.view.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides the three pages from their offset at the start to 0 around the page being settled.
 */
final class SlideAnimation extends Animation {

	private final FlingGallery gallery;
	private int pageIndex;
	private int startOffset;

	SlideAnimation(FlingGallery gallery) {
		this.gallery = gallery;
	}

	final void setPage(int pageIndex) {
		this.pageIndex = pageIndex;
		this.startOffset = gallery.pages[pageIndex].getOffset();
		setDuration(gallery.animDuration);
		setInterpolator(gallery.interpolator);
	}

	@Override
	protected void applyTransformation(float progress, Transformation t) {
		int offset = (int) (startOffset * (1.0f - progress));
		for (GalleryPage page : gallery.pages) {
			page.layout(offset, pageIndex);
		}
	}
}
