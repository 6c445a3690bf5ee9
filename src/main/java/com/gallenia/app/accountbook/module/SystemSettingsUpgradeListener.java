package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Click on the hidden upgrade row; it does nothing.
 */
final class SystemSettingsUpgradeListener implements View.OnClickListener
{
	final SystemSettings settings;
	
	SystemSettingsUpgradeListener(SystemSettings settings)
	{
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v)
	{
		SystemSettings.doNothing();
	}

}
