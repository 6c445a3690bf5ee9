package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Shows or hides the start day popup at the clicked view.
 */
final class SystemSettingsStartDateListener implements View.OnClickListener
{
	final SystemSettings settings;
	
    SystemSettingsStartDateListener(SystemSettings settings)
    {
    	this.settings = settings;
    }
    
	@Override
	public void onClick(View v)
    {
    	SystemSettings.showStartDatePopup(settings, v);
    }

}
