package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Restores settings through settings.restoreSettings.
 */
final class SystemSettingsResetListener implements View.OnClickListener
{
	final SystemSettings settings;
	
	SystemSettingsResetListener(SystemSettings settings)
	{
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v)
	{
		settings.restoreSettings();
	}

}
