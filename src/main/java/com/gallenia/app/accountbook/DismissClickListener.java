/*
 * Closes the home screen's tip popup on click, then forwards the click to a wrapped listener if
 * one is set.
 */
package com.gallenia.app.accountbook;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private final View.OnClickListener listener;
	final BaseHome home;

	DismissClickListener(BaseHome baseHome) {
		this.home = baseHome;
		// The only constructor leaves the wrapped listener null, so a click here only dismisses
		// the tip window.
		this.listener = null;
	}

	@Override
	public final void onClick(View view) {
		this.home.tipWindow.dismiss();
		if (this.listener != null)
			this.listener.onClick(view);
	}
}
