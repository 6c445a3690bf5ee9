package com.gallenia.libs.view.widget;

import android.view.animation.Animation;

/**
 * Puts the pages in place when the slide ends and tells the listener the page on screen.
 */
final class PageAnimationListener implements Animation.AnimationListener {

	private final FlingGallery gallery;

	PageAnimationListener(FlingGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		for (GalleryPage page : gallery.pages) {
			page.layout(0, gallery.pageIndex);
		}
		if (gallery.listener != null) {
			gallery.listener.onPageSelected(gallery.position);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
