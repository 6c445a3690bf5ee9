package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Starts a data backup through settings.backupData.
 */
final class SystemSettingsBackupListener implements View.OnClickListener
{
	final SystemSettings settings;
	
	SystemSettingsBackupListener(SystemSettings settings)
	{
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v)
	{
		settings.backupData();
	}
}
