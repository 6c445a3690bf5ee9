package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Opens this app in the app store through SystemSettings.openAppStore.
 */
final class SystemSettingsCommentListener implements View.OnClickListener
{
	final SystemSettings settings;
	
	SystemSettingsCommentListener(SystemSettings settings)
	{
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v)
	{
		SystemSettings.openAppStore(settings);
	}
}
