package com.gallenia.libs.module.group;

import android.app.ActivityGroup;
import android.os.Bundle;

/**
 * A screen that embeds module screens through its LocalActivityManager.
 */
public class ModuleGroup extends ActivityGroup {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onLoadData();
		onRefresh();
	}

	/** Builds the page. */
	public void onLoadData() {
	}

	/** Reloads what the page shows. */
	public void onRefresh() {
	}
}
