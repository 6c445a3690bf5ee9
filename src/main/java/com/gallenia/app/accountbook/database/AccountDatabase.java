/*
 * Reads and writes three SQLite tables, debt, wishlist and budget, through the helper's readable
 * and writable database handles. List queries return an open Cursor that is already moved to its
 * first row when it has any, and the caller must close it. Scalar queries open, read and close
 * their own cursor, and return 0 when the query throws, since every exception is swallowed. Net
 * debt totals chain two sums over the same filter. Budget rows carry a yyyyMMddHHmmss stamp so
 * that a prefix match on it can select rows by period.
 */
package com.gallenia.app.accountbook.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class AccountDatabase extends BaseDatabaseHelper {

	public AccountDatabase(Context context){
		super(context, "ex_accountbook", (byte)0);
	}
	
	/**
	 * Returns every debt row, highest id first. The cursor stays open for the caller to close. It
	 * is null if the query throws, because the catch block leaves cur unassigned.
	 */
	public final Cursor getDebts() {
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String[] columns = new String[] { "id", "debt_alert",  "debt_modifytime", "debt_time", 
				"debt_object", "debt_subject",  "debt_status",  "debt_value" };
		qb.setTables("debt");
		Cursor cur = null;
		try {
			cur = qb.query(db, columns, null, null, null, null, "id desc");
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
			}
		} catch (Exception e) {
		}
		return cur;
	}
	
	public final int deleteDebt(int id) {
		SQLiteDatabase db = getWritableDatabase();
		// The id is concatenated into the WHERE clause. The method returns how many rows were
		// removed, which is 0 when no row has that id.
		String where = "id=" + id;
		return db.delete("debt", where, null);
	}
	
	/**
	 * @param object 债务对象
	 * @param subject 债务主体
	 * @param value 债务总额
	 * @param time 债务时间
	 * @param status 债务状态，1-已经还完
	 * @param modifyTime 债务修改时间
	 */
	public final long insertDebt(String object, String subject, double value, long time, int status, long modifyTime) {
		SQLiteDatabase db = getWritableDatabase();
		// InsertHelper binds by column index, so each column is looked up by name. execute returns
		// the new row id, or -1 on failure. The helper is closed afterwards to release its
		// compiled statement.
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(db, "debt");
		helper.prepareForInsert();
		// A new debt starts with debt_alert 0, so its net amount equals its full value until an
		// alert is recorded.
		helper.bind(helper.getColumnIndex("debt_alert"), 0);
		helper.bind(helper.getColumnIndex("debt_object"), object);
		helper.bind(helper.getColumnIndex("debt_subject"), subject);
		helper.bind(helper.getColumnIndex("debt_status"), status);
		helper.bind(helper.getColumnIndex("debt_time"), time);
		helper.bind(helper.getColumnIndex("debt_value"), value);
		helper.bind(helper.getColumnIndex("debt_modifytime"), modifyTime);
		long id = helper.execute();
		helper.close();
		return id;
	}
	
	/**
	 * 偿还债务
	 */
	public final long settleDebt(int id, double alert, long modifyTime) {
		// Sets status 1, which drops the row from every open-debt total below. It also stores the
		// given alert and modification time. The result is the number of rows updated, widened to
		// long.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("debt_modifytime", modifyTime);
		values.put("debt_status", 1);
		values.put("debt_alert", alert);
		String where = "id=" + id;
		return db.update("debt", values, where, null);
	}

	public final long updateDebtAlert(int id, double alert) {
		// Changes only debt_alert and leaves status and modification time as they were, so the row
		// still counts as open.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("debt_alert", alert);
		String where = "id=" + id;
		return db.update("debt", values, where, null);
	}
	
	public final double getDebtAlert(int id) {
		// Stays 0 when the id is missing or the query throws. The finally block closes the cursor
		// in every case.
		double da = 0;
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String[] columns = new String[] { "debt_alert" };
		qb.setTables("debt");
		Cursor cur = null;
		try {
			String whereStr = "id = " + id;
			cur = qb.query(db, columns, whereStr, null, null, null, null);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				da = cur.getDouble(cur.getColumnIndex("debt_alert"));
			}
		} catch (Exception e) {
		} finally {
			if (cur != null){
				cur.close();
			}
		}
		return da;
	}

	public final double getDebtOutAlert() {
		double da = 0;
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String[] columns = new String[] { "sum(debt_alert) as debt_out" };
		qb.setTables("debt");
		Cursor cur = null;
		try {
			// Counts only open debts (status other than 1) whose debt_object is '我'. An aggregate
			// query yields one row even when nothing matches, so the getCount check passes.
			String whereStr = "debt_status <> 1 and debt_object = '我'";
			cur = qb.query(db, columns, whereStr, null, null, null, null);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				da = cur.getDouble(cur.getColumnIndex("debt_out"));
			}
		} catch (Exception e) {
		} finally {
			if (cur != null){
				cur.close();
			}
		}
		return da;
	}
	
	public final double getDebtInAlert() {
		double da = 0;
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String[] columns = new String[] { "sum(debt_alert) as debt_in" };
		qb.setTables("debt");
		Cursor cur = null;
		try {
			// Same as getDebtOutAlert, but filtered on debt_subject instead of debt_object.
			String whereStr = "debt_status <> 1 and debt_subject = '我'";
			cur = qb.query(db, columns, whereStr, null, null, null, null);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				da = cur.getDouble(cur.getColumnIndex("debt_in"));
			}
		} catch (Exception e) {
		} finally {
			if (cur != null){
				cur.close();
			}
		}
		return da;
	}
	
	public final Cursor getDebtsByTime(int time) {
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String[] columns = new String[] { "id", "debt_alert", "debt_modifytime", "debt_time", "debt_object", "debt_subject", "debt_status", "debt_value" };
		qb.setTables("debt");
		Cursor cur = null;
		try {
			// This is exact equality on debt_time, unlike the prefix match used for budgets.
			String whereStr = "debt_time=" + time;
			cur = qb.query(db, columns, whereStr, null, null, null, "id desc");
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
			}
		} catch (Exception e) {
		}
		return cur;
	}
	
	public final double getNetDebtOut() {
		double da = 0;
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		// This sums debt_value over the same filter that getDebtOutAlert uses for debt_alert.
		String[] columns = new String[] { "sum(debt_value) as debt_out" };
		qb.setTables("debt");
		Cursor cur = null;
		try {
			String whereStr = "debt_status <> 1 and debt_object = '我'";
			cur = qb.query(db, columns, whereStr, null, null, null, null);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				da = cur.getDouble(cur.getColumnIndex("debt_out"));
			}
		} catch (Exception e) {
		} finally {
			if (cur != null){
				cur.close();
			}
		}
		// The net is the value sum minus the alert sum. For example, open debts of 100 and 50 with
		// alerts 30 and 0 give 150 - 30 = 120.
		da = da - this.getDebtOutAlert();
		return da;
	}
	
	public final double getNetDebtIn() {
		double da = 0;
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		// Same two-step computation as getNetDebtOut, for rows whose debt_subject is '我'.
		String[] columns = new String[] { "sum(debt_value) as debt_in" };
		qb.setTables("debt");
		Cursor cur = null;
		try {
			String whereStr = "debt_status <> 1 and debt_subject = '我'";
			cur = qb.query(db, columns, whereStr, null, null, null, null);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				da = cur.getDouble(cur.getColumnIndex("debt_in"));
			}
		} catch (Exception e) {
		} finally {
			if (cur != null){
				cur.close();
			}
		}
		da = da - this.getDebtInAlert();
		return da;
	}
	
	public final Cursor getWishlists() {
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String[] columns = new String[] {"id", "wishlist_title", "wishlist_content", "wishlist_time", 
				"wishlist_modifytime", "wishlist_status", "wishlist_value", "outlay_id" };
		qb.setTables("wishlist");
		Cursor cur = null;
		try {
			// Returns all wishlist rows, highest id first, under the same cursor contract as
			// getDebts.
			cur = qb.query(db, columns, null, null, null, null, "id desc");
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
			}
		} catch (Exception e) {
		}
		return cur;
	}
	
	public final int deleteWishlist(int id) {
		SQLiteDatabase db = getWritableDatabase();
		String where = "id=" + id;
		return db.delete("wishlist", where, null);
	}
	
	public final int deleteBudgetsByOutlay(int outlayId) {
		SQLiteDatabase db = getWritableDatabase();
		// Removes this outlay's budget rows for every month, not only one.
		String where = "outlay_id=" + outlayId;
		return db.delete("budget", where, null);
	}
	
	/**
	 * @param outlayId 开销id
	 * @param title 愿望标题
	 * @param content 愿望内容
	 * @param value 愿望值
	 * @param time 愿望时间
	 */
	public final long insertWishlist(int outlayId, String title, String content, double value, long time) {
		SQLiteDatabase db = getWritableDatabase();
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(db, "wishlist");
		helper.prepareForInsert();
		helper.bind(helper.getColumnIndex("outlay_id"), outlayId);
		helper.bind(helper.getColumnIndex("wishlist_title"), title);
		helper.bind(helper.getColumnIndex("wishlist_content"), content);
		helper.bind(helper.getColumnIndex("wishlist_value"), value);
		// New wishes start with status 0; updateWishlistStatus later sets it to 1.
		helper.bind(helper.getColumnIndex("wishlist_status"), 0);
		helper.bind(helper.getColumnIndex("wishlist_time"), time);
		long id = helper.execute();
		helper.close();
		return id;
	}
	
	/**
	 * Overwrites title, content, value, status and outlay_id but not wishlist_modifytime. Only
	 * updateWishlistStatus sets that column.
	 */
	public final long updateWishlist(int id, int outlayId, String title, String content, int status, double value) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("wishlist_title", title);
		values.put("wishlist_content", content);
		values.put("wishlist_value", value);
		values.put("wishlist_status", status);
		values.put("outlay_id", outlayId);
		String where = "id=" + id;
		return db.update("wishlist", values, where, null);
	}
	
	public final long updateWishlistStatus(int id, long modifyTime) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("wishlist_modifytime", modifyTime);
		// Marks the wish with status 1 and stamps its modification time in the same update.
		values.put("wishlist_status", 1);
		String where = "id=" + id;
		return db.update("wishlist", values, where, null);
	}

	/**
	 * Updates the budget row of this outlay in this month and resets budget_alert to 0.
	 */
	public final long updateBudgetMax(int outlayId, int month, int max) {
		Calendar calendar = Calendar.getInstance();
		// Formats the current local time as yyyyMMddHHmmss and parses it into a 14-digit long.
		// Larger values are later times, and the digits can be prefix-matched.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String nowTime = format.format(calendar.getTime());
		long time = Long.parseLong(nowTime);
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("budget_max", max);
		values.put("budget_modifytime", time);
		values.put("budget_alert", 0);
		// outlay_id is concatenated and month is bound as an argument. Together they pick the row
		// for that outlay in that month.
		String where = "outlay_id=" + outlayId + " and budget_month=?";
		return db.update("budget", values, where, new String[] { String.valueOf(month) });
	}
	
	/**
	 * Adds a row without checking for an existing one for the same outlay and month; hasBudget is
	 * the check offered here. The creation and modification stamps start equal, and budget_alert
	 * starts at 0.
	 */
	public final long insertBudget(int outlayId, int month, int max) {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String nowTime = format.format(calendar.getTime());
		long time = Long.parseLong(nowTime);
		SQLiteDatabase db = getWritableDatabase();
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(db, "budget");
		helper.prepareForInsert();
		helper.bind(helper.getColumnIndex("outlay_id"), outlayId);
		helper.bind(helper.getColumnIndex("budget_month"), month);
		helper.bind(helper.getColumnIndex("budget_time"), time);
		helper.bind(helper.getColumnIndex("budget_modifytime"), time);
		helper.bind(helper.getColumnIndex("budget_max"), max);
		helper.bind(helper.getColumnIndex("budget_alert"), 0);
		long id = helper.execute();
		helper.close();
		return id;
	}

	public final Cursor getBudgetsByTime(int time) {
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String[] columns = new String[] { "id", "outlay_id", "budget_time", "budget_modifytime", "budget_max", "budget_month", "budget_alert" };
		qb.setTables("budget");
		Cursor cur = null;
		try {
			String whereStr = "budget_time like ?";
			// This is a prefix match on the 14-digit budget_time. Passing its leading digits, such
			// as year followed by month, selects every row stamped within that period.
			String[] whereArr = { time + "%" };
			cur = qb.query(db, columns, whereStr, whereArr, null, null, null);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
			}
		} catch (Exception e) {
			// Unlike the other queries, this one prints the failure before returning a null
			// cursor.
			e.printStackTrace();
		}
		return cur;
	}

	public final Cursor getBudgetsByMonth(int month) {
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String[] columns = new String[] { "id", "outlay_id", "budget_time", "budget_modifytime", "budget_max", "budget_month", "budget_alert" };
		qb.setTables("budget");
		Cursor cur = null;
		try {
			// Selects by budget_month equality; the cursor contract is the same as getDebts.
			String whereStr = "budget_month=" + month;
			cur = qb.query(db, columns, whereStr, null, null, null, null);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
			}
		} catch (Exception e) {
		}
		return cur;
	}
	
	public final boolean hasBudget(int month, int outlayId) {
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String[] columns = new String[] { "id", "outlay_id", "budget_time", "budget_modifytime", "budget_max", "budget_month", "budget_alert" };
		qb.setTables("budget");
		Cursor cur = null;
		int count = 0;
		try {
			String whereStr = "budget_month=" + month + " and outlay_id = " + outlayId;
			cur = qb.query(db, columns, whereStr, null, null, null, null);
		} catch (Exception e) {
		}
		// A failed query leaves cur null, which is reported as no budget. Otherwise the row count
		// is read and the cursor closed before returning.
		if (cur == null){
			return false;
		}else{
			count = cur.getCount();
			cur.close();
			return count > 0;
		}
	}

	public final double getBudgetTotalByMonth(int month) {
		double da = 0;
		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		// Adds budget_max across all outlays budgeted for the month. The result stays 0 when the
		// query throws.
		String[] columns = new String[] { "sum(budget_max) as budget_allmax" };
		qb.setTables("budget");
		Cursor cur = null;
		try {
			String whereStr = "budget_month = " + month;
			cur = qb.query(db, columns, whereStr, null, null, null, null);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				da = cur.getDouble(cur.getColumnIndex("budget_allmax"));
			}
		} catch (Exception e) {
		} finally {
			if (cur != null){
				cur.close();
			}
		}
		return da;
	}

}
