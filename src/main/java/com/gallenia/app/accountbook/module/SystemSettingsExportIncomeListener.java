/*
 * Opens the ExportIncome activity from the settings screen; the listener keeps no state beyond its
 * settings reference.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;

final class SystemSettingsExportIncomeListener implements View.OnClickListener
{
	final SystemSettings settings;
	
	SystemSettingsExportIncomeListener(SystemSettings settings)
	{
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(settings, ExportIncome.class);
		settings.startActivity(intent);		
	}

}
