/*
 * Opens the WeatherSettings activity when its settings row is tapped, using the settings activity
 * as the Intent's context.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;

final class SystemSettingsWeatherListener implements View.OnClickListener
{
	final SystemSettings settings;
	
	SystemSettingsWeatherListener(SystemSettings settings)
	{
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(settings, WeatherSettings.class);
		settings.startActivity(intent);
	}

}
