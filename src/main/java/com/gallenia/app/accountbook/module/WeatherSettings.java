/*
 * Screen for choosing a province, city and area from WeatherDao data, each level narrowing the
 * next. refresh loads provinces and cascades: selectProvince reloads the city lists and calls
 * selectCity, which reloads the area lists and calls selectArea. At each level the AppConfig id is
 * chosen when it is in the fresh list, and index 0 otherwise. The three popups are built on first
 * use and then toggle between shown and dismissed. The current choice is kept in the selected*Id
 * fields.
 */
package com.gallenia.app.accountbook.module;

import android.database.Cursor;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.WeatherDao;

import java.util.ArrayList;
import java.util.List;

public class WeatherSettings extends BaseModule {
	private TextView provinceView = null;
	private TextView cityView = null;
	private TextView areaView = null;
	private TextView submitView = null;
	// 天气设置页面使用的数据库操作类
	WeatherDao weatherDao = null;
	// 用于选择的弹出框
	PopupWindow provincePopup = null;
	PopupWindow cityPopup = null;
	PopupWindow areaPopup = null;
	// 省份名
	List provinceNames = new ArrayList();
	private List provinceIds = new ArrayList();
	// 城市名
	List cityNames = new ArrayList();
	private List cityIds = new ArrayList();
	// 区域名
	List areaNames = new ArrayList();
	private List areaIds = new ArrayList();
	// 数据适配器
	WeatherItemAdapter provinceAdapter = null;
	WeatherItemAdapter cityAdapter = null;
	WeatherItemAdapter areaAdapter = null;
	/**
	 * Ids of the current choice at each level; null until the first selection, and left unchanged
	 * when a level's list is empty.
	 */
	String selectedProvinceId = null;
	String selectedCityId = null;
	String selectedAreaId = null;

	/**
	 * Builds the province popup once: half the display width and height, focusable, with a
	 * ListView whose clicks go to ProvinceItemClickListener. Later calls toggle it: a showing
	 * popup is dismissed, otherwise the adapter is notified and the popup is shown centred in the
	 * window, with view only supplying the window.
	 */
	static void showProvincePopup(WeatherSettings settings, View view) {
		if (settings.provincePopup == null) {
			Display defaultDisplay = settings.getWindow().getWindowManager()
					.getDefaultDisplay();
			settings.provincePopup = new PopupWindow(settings);
			settings.provincePopup.setFocusable(true);
			settings.provincePopup.setOutsideTouchable(true);
			settings.provincePopup.setWidth(defaultDisplay.getWidth() / 2);
			settings.provincePopup.setHeight(defaultDisplay.getHeight() / 2);
			settings.provincePopup.setBackgroundDrawable(settings.getResources()
					.getDrawable(R.drawable.shape_square_lightblue));
			settings.provincePopup.setAnimationStyle(R.style.popwin_show_style);
			ListView listView = new ListView(settings);
			listView.setCacheColorHint(settings.getResources().getColor(
					R.color.transparent));
			settings.provinceAdapter = new WeatherItemAdapter(settings,
					settings.provinceNames);
			listView.setAdapter(settings.provinceAdapter);
			listView.setOnItemClickListener(new ProvinceItemClickListener(
					settings));
			settings.provincePopup.setContentView(listView);
		}
		if (settings.provincePopup.isShowing()) {
			settings.provincePopup.dismiss();
		} else {
			// Needed because refresh refills provinceNames without notifying the adapter.
			settings.provinceAdapter.notifyDataSetChanged();
			settings.provincePopup.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Same build-once-then-toggle pattern as showProvincePopup, for the city list.
	 */
	static void showCityPopup(WeatherSettings settings, View view) {
		if (settings.cityPopup == null) {
			Display defaultDisplay = settings.getWindow().getWindowManager()
					.getDefaultDisplay();
			settings.cityPopup = new PopupWindow(settings);
			settings.cityPopup.setFocusable(true);
			settings.cityPopup.setOutsideTouchable(true);
			settings.cityPopup.setWidth(defaultDisplay.getWidth() / 2);
			settings.cityPopup.setHeight(defaultDisplay.getHeight() / 2);
			settings.cityPopup.setBackgroundDrawable(settings.getResources()
					.getDrawable(R.drawable.shape_square_lightblue));
			settings.cityPopup.setAnimationStyle(R.style.popwin_show_style);
			ListView listView = new ListView(settings);
			listView.setCacheColorHint(settings.getResources().getColor(
					R.color.transparent));
			settings.cityAdapter = new WeatherItemAdapter(settings,
					settings.cityNames);
			listView.setAdapter(settings.cityAdapter);
			listView.setOnItemClickListener(new CityItemClickListener(
					settings));
			settings.cityPopup.setContentView(listView);
		}
		if (settings.cityPopup.isShowing()) {
			settings.cityPopup.dismiss();
		} else {
			// selectProvince refills cityNames without notifying, so this picks up the current
			// province's cities.
			settings.cityAdapter.notifyDataSetChanged();
			settings.cityPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Same pattern for the area list, which selectCity fills.
	 */
	static void showAreaPopup(WeatherSettings settings, View view) {
		if (settings.areaPopup == null) {
			Display defaultDisplay = settings.getWindow().getWindowManager()
					.getDefaultDisplay();
			settings.areaPopup = new PopupWindow(settings);
			settings.areaPopup.setFocusable(true);
			settings.areaPopup.setOutsideTouchable(true);
			settings.areaPopup.setWidth(defaultDisplay.getWidth() / 2);
			settings.areaPopup.setHeight(defaultDisplay.getHeight() / 2);
			settings.areaPopup.setBackgroundDrawable(settings.getResources()
					.getDrawable(R.drawable.shape_square_lightblue));
			settings.areaPopup.setAnimationStyle(R.style.popwin_show_style);
			ListView listView = new ListView(settings);
			listView.setCacheColorHint(settings.getResources().getColor(
					R.color.transparent));
			settings.areaAdapter = new WeatherItemAdapter(settings,
					settings.areaNames);
			listView.setAdapter(settings.areaAdapter);
			listView.setOnItemClickListener(new AreaItemClickListener(
					settings));
			settings.areaPopup.setContentView(listView);
		}
		if (settings.areaPopup.isShowing()) {
			settings.areaPopup.dismiss();
		} else {
			settings.areaAdapter.notifyDataSetChanged();
			settings.areaPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Sets the layout, creates the DAO and wires the four text views; each lookup is null-checked,
	 * so a layout lacking a view just leaves it unwired.
	 */
	@Override
	public final void initViews() {
		setContentLayout(R.layout.layout_weathersettings);

		// 初始化数据层使用的操作类
		weatherDao = new WeatherDao(this);

		// 初始化页面控件
		provinceView = (TextView) findViewById(R.id.weathersettings_tv_province);
		if (provinceView != null) {
			provinceView.setOnClickListener(new WeatherSettingsProvinceClickListener(
					this));
		}
		cityView = (TextView) findViewById(R.id.weathersettings_tv_city);
		if (cityView != null) {
			cityView.setOnClickListener(new WeatherSettingsCityClickListener(
					this));
		}
		areaView = (TextView) findViewById(R.id.weathersettings_tv_area);
		if (areaView != null) {
			areaView.setOnClickListener(new WeatherSettingsAreaClickListener(
					this));
		}
		submitView = (TextView) findViewById(R.id.weathersettings_tv_submit);
		if (submitView != null) {
			submitView.setOnClickListener(new SaveWeatherSettingsListener(this));
		}
	}

	@Override
	public final String getModuleTitle() {
		return getResources().getString(R.string.module_title_setcity);
	}

	/**
	 * Shows the province at index, records its id, reloads the cities for it and cascades to
	 * selectCity. index must lie within provinceNames. An empty province list makes the call do
	 * nothing, and a null cursor leaves the previous city lists in place.
	 */
	final void selectProvince(int index) {
		if (provinceNames.size() > 0) {
			provinceView.setText((CharSequence) provinceNames.get(index));

			// 更新选中的省份和城市的连动状态
			selectedProvinceId = (String) provinceIds.get(index);
			Cursor cursor = weatherDao.queryCities(selectedProvinceId);
			if (cursor != null) {
				cityNames.clear();
				cityIds.clear();
				// moveToFirst reads row 0 here and the while loop reads the rest, so each row is
				// taken once; on an empty cursor both fail and the lists stay empty.
				if (cursor.moveToFirst()) {
					String cn = cursor.getString(cursor
							.getColumnIndex("city_name"));
					String ci = cursor.getString(cursor
							.getColumnIndex("city_id"));
					cityNames.add(cn);
					cityIds.add(ci);
				}
				while (cursor.moveToNext()) {
					String cn = cursor.getString(cursor
							.getColumnIndex("city_name"));
					String ci = cursor.getString(cursor
							.getColumnIndex("city_id"));
					cityNames.add(cn);
					cityIds.add(ci);
				}
				cursor.close();
				// A saved city id that is not under this province gives indexOf -1, so the first
				// city is used instead.
				if (AppConfig.cityId != null) {
					// 有指定的城市
					int sindex = cityIds.indexOf(AppConfig.cityId);
					if (sindex >= 0) {
						selectCity(sindex);
					} else {
						selectCity(0);
					}
				} else {
					// 默认第一个城市
					selectCity(0);
				}
			}
		}
	}

	/**
	 * Mirrors selectProvince one level down: shows the city, records selectedCityId, reloads the
	 * areas and cascades to selectArea, preferring AppConfig.areaId.
	 */
	final void selectCity(int index) {
		if (cityNames.size() > 0) {
			cityView.setText((CharSequence) cityNames.get(index));

			// 更新选中的城市和地区的连动状态
			selectedCityId = (String) cityIds.get(index);
			Cursor cursor = weatherDao.queryAreas(selectedCityId);
			if (cursor != null) {
				areaNames.clear();
				areaIds.clear();
				if (cursor.moveToFirst()) {
					String an = cursor.getString(cursor
							.getColumnIndex("area_name"));
					String ai = cursor.getString(cursor
							.getColumnIndex("area_id"));
					areaNames.add(an);
					areaIds.add(ai);
				}
				while (cursor.moveToNext()) {
					String an = cursor.getString(cursor
							.getColumnIndex("area_name"));
					String ai = cursor.getString(cursor
							.getColumnIndex("area_id"));
					areaNames.add(an);
					areaIds.add(ai);
				}
				cursor.close();
				// An AppConfig.areaId that is absent from this city's areas falls back to index 0.
				if (AppConfig.areaId != null) {
					// 有指定的区域
					int sindex = areaIds.indexOf(AppConfig.areaId);
					if (sindex >= 0) {
						selectArea(sindex);
					} else {
						selectArea(0);
					}
				} else {
					// 默认第一个地区
					selectArea(0);
				}
			}
		}
	}

	/**
	 * Last step of the cascade: it only updates the text and selectedAreaId, and an empty area
	 * list leaves both unchanged.
	 */
	final void selectArea(int index) {
		if (areaNames.size() > 0) {
			areaView.setText((CharSequence) areaNames.get(index));

			// 更新选中区域的记录
			selectedAreaId = (String) areaIds.get(index);
		}
	}

	/**
	 * Start of the cascade: reloads all provinces, then selects AppConfig.provinceId when it is in
	 * the fresh list, else the first, which in turn reloads cities and areas. A null cursor leaves
	 * all lists and selections as they were.
	 */
	@Override
	public final void refresh() {
		// 加载数据库中的省份、城市和区域信息
		Cursor cursor = weatherDao.queryProvinces();
		if (cursor != null) {
			provinceNames.clear();
			provinceIds.clear();
			if (cursor.moveToFirst()) {
				String pn = cursor.getString(cursor
						.getColumnIndex("province_name"));
				String pi = cursor.getString(cursor
						.getColumnIndex("province_id"));
				provinceNames.add(pn);
				provinceIds.add(pi);
			}

			while (cursor.moveToNext()) {
				String pn = cursor.getString(cursor
						.getColumnIndex("province_name"));
				String pi = cursor.getString(cursor
						.getColumnIndex("province_id"));
				provinceNames.add(pn);
				provinceIds.add(pi);
			}

			cursor.close();
			// Example: with provinceIds [p1, p2, p3] and AppConfig.provinceId equal to p2, index
			// is 1; an unknown id gives -1 and falls back to 0.
			if (AppConfig.provinceId != null) {
				// 指定了省份
				int index = provinceIds.indexOf(AppConfig.provinceId);
				if (index >= 0) {
					selectProvince(index);
				} else {
					// 指定省份不存在
					selectProvince(0);
				}
			} else {
				// 默认第一个省份
				selectProvince(0);
			}
		}
	}
}
