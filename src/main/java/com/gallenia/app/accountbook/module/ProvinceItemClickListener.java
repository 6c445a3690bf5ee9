/*
 * Handles a pick in the province popup: the popup closes first, then the tapped position is passed
 * to WeatherSettings.selectProvince.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 省份选择
 */
final class ProvinceItemClickListener implements OnItemClickListener {

	final WeatherSettings owner;

	ProvinceItemClickListener(WeatherSettings settings) {
		owner = settings;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		owner.provincePopup.dismiss();
		owner.selectProvince(position);
	}
}
