/*
 * Shows the fixed about-page layout and gives BaseModule the about title from string resources.
 */
package com.gallenia.app.accountbook.module;

import com.gallenia.app.accountbook.R;

public class AboutPage extends BaseModule {
	@Override
	public final void initViews() {
		setContentLayout(R.layout.layout_aboutpage);
	}

	@Override
	public final String getModuleTitle() {
		return getResources().getString(R.string.module_title_about);
	}
}
