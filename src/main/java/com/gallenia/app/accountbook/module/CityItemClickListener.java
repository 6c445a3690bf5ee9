/*
 * Handles a pick in the city popup: the popup closes first, then the tapped position is passed to
 * WeatherSettings.selectCity.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 城市选择
 */
final class CityItemClickListener implements OnItemClickListener {

	final WeatherSettings owner;

	CityItemClickListener(WeatherSettings settings) {
		owner = settings;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		owner.cityPopup.dismiss();
		owner.selectCity(position);
	}
}
