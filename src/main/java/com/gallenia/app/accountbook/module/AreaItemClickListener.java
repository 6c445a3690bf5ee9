/*
 * Handles a pick in the area popup: the popup closes first, then the tapped position is passed to
 * WeatherSettings.selectArea.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class AreaItemClickListener implements OnItemClickListener {

	final WeatherSettings owner;

	AreaItemClickListener(WeatherSettings settings) {
		owner = settings;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		owner.areaPopup.dismiss();
		owner.selectArea(position);
	}
}
