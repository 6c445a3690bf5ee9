/*
 * Shows the province selection popup anchored to the tapped view by calling
 * WeatherSettings.showProvincePopup for the owning screen.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

final class WeatherSettingsProvinceClickListener implements OnClickListener {

	final WeatherSettings owner;

	WeatherSettingsProvinceClickListener(WeatherSettings settings) {
		owner = settings;
	}

	@Override
	public final void onClick(View v) {
		WeatherSettings.showProvincePopup(owner, v);
	}
}
