package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Shows or hides the start day popup at the clicked view.
 */
final class SystemSettingsActionListener implements View.OnClickListener
{
	final SystemSettings settings;
	
    SystemSettingsActionListener(SystemSettings settings)
    {
    	this.settings = settings;
    }
    
	@Override
	public void onClick(View v)
    {
    	SystemSettings.showStartDatePopup(settings, v);
    }

}
