/*
 * Animation listener that, once its animation ends, makes the given ImageButton gone and neither
 * clickable nor focusable, undoing what showButtons set, while start and repeat are ignored.
 */
package com.gallenia.libs.animation;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;

final class HideOnEndListener implements Animation.AnimationListener {
	
	private final ImageButton button;
	
	
	HideOnEndListener(ImageButton button)
	{
		this.button = button;
	}
	
	public final void onAnimationEnd(Animation animation) {
		button.setVisibility(View.GONE);
		button.setClickable(false);
		button.setFocusable(false);
	}

	public final void onAnimationRepeat(Animation animation) {
		
	}

	public final void onAnimationStart(Animation animation) {
		
	}

}
