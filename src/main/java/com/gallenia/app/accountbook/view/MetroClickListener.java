/*
 * Click listener that starts the given frame animation on each click, holding the MetroView it
 * belongs to next to the drawable.
 */
package com.gallenia.app.accountbook.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

final class MetroClickListener implements View.OnClickListener {
	
	final MetroView view;

	private final AnimationDrawable drawable;
	
	MetroClickListener(MetroView view,AnimationDrawable drawable)

	{

		this.view = view;
		this.drawable = drawable;

	}

	public final void onClick(View v) {
		drawable.start();
	}

}
