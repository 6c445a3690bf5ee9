package com.gallenia.app.accountbook.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one named private SharedPreferences file. It keeps the given Context for as
 * long as it lives.
 */
public final class SettingsPreferences {
	
	private String prefsName = null;
	private Context context = null;

	public SettingsPreferences(Context context, String prefsName) {
		this.prefsName = prefsName;
		this.context = context;
	}
	
	/**
	 * 获取Preferences实例
	 */
	private SharedPreferences getPreferences() {
		// Looked up again on every call, and nothing is cached in this class.
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	/**
	 * 获取int型的值
	 * @param key
	 * @param defValue
	 */
	public final int getInt(String key, int defValue) {
		return getPreferences().getInt(key, defValue);
	}

	/**
	 * 获取string型的值
	 * @param key
	 * @param defValue
	 */
	public final String getString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	/**
	 * 获取boolean型的值
	 * @param key
	 * @param defValue
	 */
	public final boolean getBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	/**
	 * 写入int型的数据
	 * @param key
	 * @param value
	 */
	public final boolean putInt(String key, int value) {
		// commit() writes synchronously and returns false if the write failed. Each put commits
		// exactly one key.
		return getPreferences().edit().putInt(key, value).commit();
	}

	/**
	 * 写入string型的数据
	 * @param key
	 * @param value
	 */
	public final boolean putString(String key, String value) {
		return getPreferences().edit().putString(key, value).commit();
	}

	/**
	 * 写入boolean型的数据
	 * @param key
	 * @param value
	 */
	public final boolean putBoolean(String key, boolean value) {
		return getPreferences().edit().putBoolean(key, value).commit();
	}

}
