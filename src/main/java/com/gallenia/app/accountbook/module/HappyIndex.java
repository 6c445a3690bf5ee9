/*
 * A module screen that only sets its layout and returns its title from string resources; it wires
 * no views.
 */
package com.gallenia.app.accountbook.module;

import android.content.res.Resources;

import com.gallenia.app.accountbook.R;

public class HappyIndex extends BaseModule {

	@Override
	public final void initViews() {
		this.setContentLayout(R.layout.layout_happyindex);

	}

	@Override
	public final String getModuleTitle() {
		Resources res = getResources();
		return res.getString(R.string.module_title_happyindex);
	}

}
