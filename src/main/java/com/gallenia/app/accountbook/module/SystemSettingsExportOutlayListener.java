/*
 * Opens the ExportOutlay activity from the settings screen; the listener keeps no state beyond its
 * settings reference.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;

final class SystemSettingsExportOutlayListener implements View.OnClickListener
{
	final SystemSettings settings;
	
	SystemSettingsExportOutlayListener(SystemSettings settings)
	{
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(settings, ExportOutlay.class);
		settings.startActivity(intent);
	}

}
