/*
 * Abstract SQLiteOpenHelper that requests schema version 1 for every subclass and, when the named
 * database file is first created, builds seven tables, each keyed by an autoincrement integer id.
 * Subclasses choose the file name. WeatherDao overrides onCreate without calling it, so its
 * database gets none of these tables.
 */
package com.gallenia.app.accountbook.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the named database and creates the tables that AccountBookDatabase and AccountDatabase
 * use. Dates are stored as digits: yyyyMMdd for record/diary/debt times, yyyyMMddHHmmss for
 * wishlist/budget times and yyyyMM for budget_month.
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

	public BaseDatabaseHelper(Context context, String name, byte unused) {
		// No cursor factory is passed, so SQLite's default is used, and the version is 1 whichever
		// subclass is built.
		super(context, name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file does not exist yet, so editing these
		// statements does not change an installed database.
		db.execSQL("CREATE TABLE record (id INTEGER PRIMARY KEY AUTOINCREMENT, record_inout INTEGER, record_money REAL, record_time INTEGER, record_type TEXT, record_remark TEXT)");
		db.execSQL("CREATE TABLE diary (id INTEGER PRIMARY KEY AUTOINCREMENT, diary_weather TEXT, diary_time INTEGER, diary_title TEXT, diary_content TEXT)");
		db.execSQL("CREATE TABLE type_income (id INTEGER PRIMARY KEY AUTOINCREMENT, type_name TEXT)");
		db.execSQL("CREATE TABLE type_outlay (id INTEGER PRIMARY KEY AUTOINCREMENT, type_name TEXT)");
		db.execSQL("CREATE TABLE debt (id INTEGER PRIMARY KEY AUTOINCREMENT, debt_object TEXT, debt_subject TEXT, debt_value REAL, debt_alert REAL, debt_time INTEGER, debt_modifytime INTEGER, debt_status INTEGER)");
		db.execSQL("CREATE TABLE wishlist (id INTEGER PRIMARY KEY AUTOINCREMENT, outlay_id INTEGER, wishlist_title TEXT, wishlist_content TEXT, wishlist_value REAL, wishlist_status INTEGER, wishlist_time INTEGER, wishlist_modifytime INTEGER)");
		db.execSQL("CREATE TABLE budget (id INTEGER PRIMARY KEY AUTOINCREMENT, outlay_id INTEGER, budget_month INTEGER, budget_time INTEGER, budget_modifytime INTEGER, budget_max INTEGER, budget_alert INTEGER)");
	}

	/**
	 * The requested version is always 1, so this is not called for databases this helper created,
	 * and nothing here alters existing tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
