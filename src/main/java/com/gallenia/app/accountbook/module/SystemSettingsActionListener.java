package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Passes the clicked view on to settings.handleAction.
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
    	settings.handleAction(v);
    }

}
