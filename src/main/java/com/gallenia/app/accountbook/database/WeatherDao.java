/*
 * Keeps a separate location database: onCreate replaces the parent's schema with province, city
 * and area tables and fills them from a bundled raw text resource. The three query methods then
 * walk that hierarchy from province down to area. Each returns an open Cursor sorted by id that
 * the caller must close. getAreaCode closes its own cursor and returns the stored code or null.
 */
package com.gallenia.app.accountbook.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gallenia.app.accountbook.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Provinces, cities and areas with their weather area codes. The "weather" database is filled
 * on creation from res/raw/weather_areas.txt, one area a line: province_id, province_name,
 * city_id, city_name, area_id, area_name, area_code, separated by tabs.
 */
public final class WeatherDao extends BaseDatabaseHelper {

	/**
	 * Kept because onCreate reads the raw resource later, on the first getReadableDatabase call
	 * that finds no database file.
	 */
	private Context context;

	public WeatherDao(Context context) {
		super(context, "weather", (byte) 0);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE province (province_id TEXT PRIMARY KEY, province_name TEXT)");
		db.execSQL("CREATE TABLE city (city_id TEXT PRIMARY KEY, city_name TEXT, province_id TEXT)");
		db.execSQL("CREATE TABLE area (area_id TEXT PRIMARY KEY, area_name TEXT, city_id TEXT, area_code TEXT)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.weather_areas), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// split drops trailing empty fields, so a blank line, or one whose last field is
				// empty, yields fewer than seven entries and throws
				// ArrayIndexOutOfBoundsException, which escapes onCreate.
				String[] f = line.split("\t");
				ContentValues province = new ContentValues();
				province.put("province_id", f[0]);
				province.put("province_name", f[1]);
				// Each area line repeats its province and city, so CONFLICT_IGNORE keeps the first
				// row for an id and skips later copies instead of failing.
				db.insertWithOnConflict("province", null, province, SQLiteDatabase.CONFLICT_IGNORE);
				ContentValues city = new ContentValues();
				city.put("city_id", f[2]);
				city.put("city_name", f[3]);
				city.put("province_id", f[0]);
				db.insertWithOnConflict("city", null, city, SQLiteDatabase.CONFLICT_IGNORE);
				ContentValues area = new ContentValues();
				area.put("area_id", f[4]);
				area.put("area_name", f[5]);
				area.put("city_id", f[2]);
				area.put("area_code", f[6]);
				// Plain insert: a repeated area_id makes insert return -1, and the later line's
				// area is dropped.
				db.insert("area", null, area);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Cursor queryProvinces() {
		return getReadableDatabase().query("province", new String[] { "province_id", "province_name" },
				null, null, null, null, "province_id");
	}

	public Cursor queryCities(String provinceId) {
		return getReadableDatabase().query("city", new String[] { "city_id", "city_name" },
				"province_id = ?", new String[] { provinceId }, null, null, "city_id");
	}

	public Cursor queryAreas(String cityId) {
		return getReadableDatabase().query("area", new String[] { "area_id", "area_name" },
				"city_id = ?", new String[] { cityId }, null, null, "area_id");
	}

	public String getAreaCode(String areaId) {
		Cursor cursor = getReadableDatabase().query("area", new String[] { "area_code" },
				"area_id = ?", new String[] { areaId }, null, null, null);
		String code = null;
		// An unknown areaId leaves code null.
		if (cursor.moveToFirst()) {
			code = cursor.getString(0);
		}
		cursor.close();
		return code;
	}
}
