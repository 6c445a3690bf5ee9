/*
 * Shows the city selection popup anchored to the tapped view by calling
 * WeatherSettings.showCityPopup for the owning screen.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

final class WeatherSettingsCityClickListener implements OnClickListener {

	final WeatherSettings owner;

	WeatherSettingsCityClickListener(WeatherSettings settings) {
		owner = settings;
	}

	@Override
	public final void onClick(View v) {
		WeatherSettings.showCityPopup(owner, v);
	}
}
