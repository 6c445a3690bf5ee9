/*
 * Closes the dock menu first and then shows the exit confirmation dialog, so the two never
 * overlap.
 */
package com.gallenia.app.accountbook;

import android.view.View;

/**
 * 首页-退出对话框
 */
final class DockExitClickListener implements View.OnClickListener {
	final BaseHome home;

	DockExitClickListener(BaseHome home) {
		this.home = home;
	}

	@Override
	public final void onClick(View v) {
		home.dismissDockMenu();
		home.showExitDialog();
	}
}
