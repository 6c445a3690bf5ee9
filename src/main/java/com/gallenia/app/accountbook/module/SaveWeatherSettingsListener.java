/*
 * Saves the province, city and area chosen on WeatherSettings. The selected area id is mapped to a
 * weather area code. Only when that lookup succeeds are the code and all three ids copied into
 * AppConfig and the app store, and the screen closed.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;

final class SaveWeatherSettingsListener implements OnClickListener {

	final WeatherSettings owner;

	SaveWeatherSettingsListener(WeatherSettings settings) {
		owner = settings;
	}

	@Override
	public final void onClick(View v) {
		// With no area chosen there is nothing to look up, so the save fails the same way as for
		// an unknown area.
		if (owner.selectedAreaId != null) {
			// 根据所选地区查出天气地区代码，查不到则视为设置失败
			String areaCode = owner.weatherDao
					.getAreaCode(owner.selectedAreaId);
			if (areaCode != null) {
				// AppConfig is set before the store writes, so memory and storage hold the same
				// strings; each id is saved under its own key.
				AppConfig.areaCode = areaCode;
				AppConfig.provinceId = owner.selectedProvinceId;
				AppConfig.cityId = owner.selectedCityId;
				AppConfig.areaId = owner.selectedAreaId;
				AccountBook.getStore(owner).putString(AppConfig.areaCodeKey,
						AppConfig.areaCode);
				AccountBook.getStore(owner).putString("key_province_id",
						AppConfig.provinceId);
				AccountBook.getStore(owner).putString("key_city_id",
						AppConfig.cityId);
				AccountBook.getStore(owner).putString("key_area_id",
						AppConfig.areaId);
				AppConfig.weatherRefreshNeeded = true;
				owner.showToast(R.string.alert_settings_setsuccess);
				// The screen closes only on success; after a failure it stays open so the user can
				// pick again.
				owner.finish();
			} else {
				owner.showToast(R.string.alert_settings_setfail);
			}
		} else {
			owner.showToast(R.string.alert_settings_setfail);
		}
	}
}
