/*
 * Shows the area selection popup anchored to the tapped view by calling
 * WeatherSettings.showAreaPopup for the owning screen.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

final class WeatherSettingsAreaClickListener implements OnClickListener {

	final WeatherSettings owner;

	WeatherSettingsAreaClickListener(WeatherSettings settings) {
		owner = settings;
	}

	@Override
	public final void onClick(View v) {
		WeatherSettings.showAreaPopup(owner, v);
	}
}
