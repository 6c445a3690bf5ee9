/*
 * Stores and reads an account book's income and expense records, diary entries and named type
 * lists in an SQLite database, which the base helper opens under the name "accountbook". Each
 * method gets its own readable or writable handle from the helper, so callers only construct the
 * object and call methods in any order. The sum and count methods open, read and close their own
 * cursors and return plain numbers, which stay 0 when no row matches. Most query methods return an
 * open Cursor, already moved to its first row when it has one, and the caller must close it.
 * Insert, update and delete methods return the new row id or the number of rows affected.
 */
package com.gallenia.app.accountbook.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

/**
 * 账本数据库
 */
public final class AccountBookDatabase extends BaseDatabaseHelper{
	
	public AccountBookDatabase(Context context){
		// The database name and the byte argument go unchanged to the base helper.
		super(context, "accountbook", (byte) 0);
	}

	/**
	 * 统计某个收支的总花费或者总收入
	 * @param inout
	 * @return
	 */
	public final double sumMoneyByInout(int inout){
		SQLiteDatabase db = getReadableDatabase();
		// SUM is aliased so the result column can be found by name below rather than by position.
		String[] projection = {"sum(record_money) as record_allmoney"};
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    qb.setTables("record");
	    Cursor cursor = null;
	    double sum = 0;
	    try {
	    	// The int flag is written into the where text as a plain number, so no selection
	    	// arguments are needed.
	    	cursor = qb.query(db, projection, "record_inout = "+inout, null, null, null, null);
	    	// 必须还存在
	        if (cursor != null && cursor.getCount() > 0) {
	        	// An aggregate without GROUP BY returns exactly one row even when nothing matches,
	        	// so this check passes whenever the query itself succeeds.
	        	cursor.moveToFirst();
	        	sum = cursor.getDouble(cursor.getColumnIndex("record_allmoney"));
	        }
		} catch (Exception e) {
		} finally {
			// Any exception from the query or the read is caught, which leaves sum at its initial
			// 0; the cursor is closed on both paths.
			if(cursor != null){
				cursor.close();
			}
		}
	    return sum;
	}
	
	/**
	 * 获取日记信息
	 * @param id
	 */
	public final Cursor queryDiaryById(int id){
		SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    qb.setTables("diary");
	    Cursor cursor = null;
	    // 执行查询
	    try {
	    	// With no matching id the cursor comes back empty and is not moved, so callers should
	    	// test getCount or the result of a move before reading.
	    	cursor = qb.query(db, new String[]{
	    	 				"id",
	    	 				"diary_weather",
	    	 				"diary_time",
	    	 				"diary_title",
	    	 				"diary_content"
	    }, "id = "+id, null, null, null, null);
	         // 必须还存在
	         if (cursor != null && cursor.getCount() > 0) {
	             cursor.moveToFirst();
	         }
	     } catch (Exception e) {
            e.printStackTrace();
	     }
	     // The cursor is null only if the query threw; otherwise the caller owns it and must close
	     // it.
	     return cursor;
	}
	
	/**
	 * 转换某个收支类型在某个时间段内的花费转换成金钱值
	 * @param type
	 * @param before
	 * @param after
	 * @return
	 */
	public final double sumMoneyByTypeAndTime(String type, int before, int after){
		SQLiteDatabase db = getReadableDatabase();
		String[] projection = {"sum(record_money) as record_allmoney"};
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    qb.setTables("record");
		// The type goes in as a bound argument while the time bounds are literal ints, and both
		// bounds are inclusive: before=10, after=20 counts records whose time is 10, 15 or 20.
		String where = "record_type = ? and "
				+ "record_time >= "+before+" and record_time <= "+after;
	    Cursor cursor = null;
	    double money = 0;
	    try {
	    	cursor = qb.query(db, projection, where, new String[]{String.valueOf(type)}, null, null, null);
	        if (cursor != null && cursor.getCount() > 0) {
	        	cursor.moveToFirst();
	        	money = cursor.getDouble(cursor.getColumnIndex("record_allmoney"));
	        }
		} catch (Exception e) {
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
	    return money;
	}
	
	/**
	 * 获取某个收支标志和某个类型的记录数量
	 * @param inout
	 * @param type
	 * @return
	 */
	public final int countRecordsByInoutAndType(int inout, String type){
		SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    qb.setTables("record");
	    Cursor cursor = null;
	    try {
	    	// All six columns are selected, but only the number of rows is used.
	    	cursor = qb.query(db, new String[]{
	    	 				"id",
	    	 				"record_inout",
	    	 				"record_money",
	    	 				"record_time",
	    	 				"record_type",
	    	 				"record_remark"
	    }, "record_inout="+inout+" and record_type=?", new String[]{String.valueOf(type)}, null, null, null);
	     } catch (Exception e) {
	     }
		 // If the query threw, cursor is still null and the count is 0.
		 int count = cursor == null ? 0 : cursor.getCount();
		 if (cursor != null) {
			 cursor.close();
		 }
		 return count;
	}
	
	/**
	 * 清楚某个金钱收支类型和某个类型的收支记录
	 * @param inout
	 * @param type
	 * @return
	 */
	public final int deleteRecordsByInoutAndType(int inout, String type){
		 SQLiteDatabase db = getWritableDatabase();
		 // Returns the number of rows removed, 0 when no record has both this flag and this type.
		 return db.delete("record", "record_inout="+inout+" and record_type=?", new String[]{String.valueOf(type)});
	}
	
	/**
	 * 获取收支类型的数量根据名称
	 * @param tablename
	 * @param name
	 * @return
	 */
	public final int countTypeByName(String tablename, String name){
		SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    // The table name is taken from the caller, so this works on any table that has id and
	    // type_name columns.
	    qb.setTables(tablename);
	    Cursor cursor = null;
	    int count = 0;
	    try {
	    	cursor = qb.query(db, new String[]{
	    	 				"id",
	    	 				"type_name"
	    }, "type_name = ?", new String[]{String.valueOf(name)}, null, null, null);
	         if (cursor != null) {
	        	 // getCount runs before the finally block closes the cursor, so the value returned
	        	 // is already computed; count stays 0 only when the query threw or gave no cursor.
	        	 return cursor.getCount();
	         }
	     } catch (Exception e) {
	     } finally {
	    	 if(cursor != null){
				cursor.close();
	    	 }
	     }
		 return count;
	}
	
	/**
	 * 清除某个记录信息
	 * @param id
	 * @return
	 */
	public final int deleteRecord(int id){
		 SQLiteDatabase db = getWritableDatabase();
		 // Returns how many rows had this id and were removed.
		 return db.delete("record", "id="+id, null);
	}
	
	/**
	 * 统计某个收支类型中某个时间区间里面的收支金额
	 * @param inout 收支类型
	 * @param before 之前
	 * @param after 之后
	 * @return
	 */
	public final double sumMoneyByInoutBetween(int inout, int before, int after){
		SQLiteDatabase db = getReadableDatabase();
		String[] projection = {"sum(record_money) as record_allmoney"};
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    qb.setTables("record");
		// Filters by the inout flag instead of a type name; both time bounds are inclusive, as in
		// sumMoneyByTypeAndTime.
		String where = "record_inout = "+inout+" and "
				+ "record_time >= "+before+" and record_time <= "+after;
	    Cursor cursor = null;
	    double money = 0;
	    try {
	    	cursor = qb.query(db, projection, where, null, null, null, null);
	        if (cursor != null && cursor.getCount() > 0) {
	        	cursor.moveToFirst();
	        	money = cursor.getDouble(cursor.getColumnIndex("record_allmoney"));
	        }
		} catch (Exception e) {
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
	    return money;
	}
	
	/**
	 * 统计某个收支标志在某一天的金额总和
	 * @param inout 收入还是支出类型
	 * @param day 某一天
	 * @return
	 */
	public final double sumMoneyByInoutAndDay(int inout, int day){
		SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    String[] projection = {
	    		"sum(record_money)"
	    };
	    Cursor cursor = null;
	    double money = 0;
	    qb.setTables("record");
	    try {
	    	// Matches one exact record_time value rather than a range; the id ordering does not
	    	// change the single aggregate row.
	    	cursor = qb.query(db, projection, "record_inout = "+inout+" and "+
	    	 						 "record_time = "+day, null, null,
	    	                      null, "id asc");
	         if (cursor != null && cursor.getCount() > 0) {
	        	 cursor.moveToFirst();
	        	 // The sum column has no alias, so it is read by position 0.
	        	 money = cursor.getDouble(0);
	         }
	     } catch (Exception e) {
	     } finally {
	    	 cursor.close();
	     }
		 return money;
	}
	
	/**
	 * 统计某个类型的收支日期统计信息
	 * @param inout-收支标志
	 * @param before-之前
	 * @param after-之后
	 * @return
	 */
	public final double sumMoneyByInoutInRange(int inout, int before, int after){
		SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    String[] projection = {
	    		"sum(record_money)"
	    };
	    Cursor cursor = null;
	    double money = 0;
	    qb.setTables("record");
	    try {
	    	// Same filter as sumMoneyByInoutBetween; here the unnamed sum column is read by index.
	    	cursor = qb.query(db, projection, "record_inout = "+inout+" and "+
	    	 						 "record_time >= "+before+" and record_time <= "+after, null, null,
	    	                      null, "id asc");
	         if (cursor != null && cursor.getCount() > 0) {
	        	 cursor.moveToFirst();
	        	 money = cursor.getDouble(0);
	         }
	     } catch (Exception e) {
	     } finally {
	    	 cursor.close();
	     }
		 return money;
	}
	
	/**
	 * 根据id获取收支类型名称
	 * @param tablename
	 * @param id
	 */
	public final String getTypeName(String tablename, int id){
		SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    qb.setTables(tablename);
	    Cursor cursor = null;
	    String typename = null;
	    // 执行查询
	    try {
	    	cursor = qb.query(db, new String[]{
	    	 				"id",
	    	 				"type_name"
	    }, "id = "+id, null, null, null, null);
	         // 必须还存在
	         if (cursor != null && cursor.getCount() > 0) {
	             cursor.moveToFirst();
	             // typename stays null when no row has this id or when the query fails.
	             typename = cursor.getString(cursor.getColumnIndex("type_name"));
	         }
	     } catch (Exception e) {
	     } finally {
	    	 if(cursor != null){
				cursor.close();
			}
		}
	    return typename;
	}
	
	/**
	 * 查询收支类型
	 * @param tablename
	 */
	public final Cursor queryTypes(String tablename){
		SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    qb.setTables(tablename);
	    Cursor cursor = null;
	    // 执行查询
	    try {
	    	// No filter: every row of the given table, in ascending id order.
	    	cursor = qb.query(db, new String[]{
	    	 				"id",
	    	 				"type_name"
	    }, null, null, null, null, "id asc");
	         // 必须还存在
	         if (cursor != null && cursor.getCount() > 0) {
	             cursor.moveToFirst();
	         }
	     } catch (Exception e) {
	     }
	     return cursor;
	}
	
	/**
	 * 查询按照收支类型数据进行聚合求和，同时排序出最多的花费几种金钱
	 * @param size
	 * @param inout
	 * @param before
	 * @param after
	 * @return
	 */
	public final Cursor queryTypeTotals(int size, int inout, int before, int after){
		SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    Cursor cursor = null;
	    qb.setTables("record");
	    String[] projection = new String[] {
	    		"sum(record_money)" + " as " + "record_type_groupmoney", "record_type"
	    };
	    // The builder places the orderBy string after ORDER BY, so the limit is appended to it.
	    String[] order = new String[]{"record_type_groupmoney"};
	    try {
	    	// Rows are grouped by record_type within the flag and inclusive time range. With
	    	// size=5 the ordering text becomes "record_type_groupmoney desc limit 0,5", which
	    	// gives at most five types, largest total first.
	    	cursor = qb.query(db, projection, "record_inout = "+inout+" and "+
	    	 				  "record_time >= "+before+" and record_time <= "+after, null, "record_type", null,
		    		order[0]+" desc limit 0,"+size);
	       } catch (Exception e) {
	       }
		 // Unlike the other cursor methods, this cursor is not moved to its first row, so callers
		 // must move it before reading; it is null if the query threw.
		 return cursor;
	}
	
	/**
	 * 插入一条记录的信息到数据库
	 * @param type 类型信息
	 * @param timemd 时间
	 * @param money 金额
	 * @param note 备注
	 * @param reordFlag 收支类型
	 * @return
	 */
	public final long insertRecord(String type,int timemd, String
            money, String note, int reordFlag) {
        // InsertHelper looks up each column index by name on the table and binds values into one
        // prepared row.
        SQLiteDatabase db = getWritableDatabase();
        // 要往数据库标题插入消息的
        DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(db, "record");
        // 准备一下
        insertHelper.prepareForInsert();
        // 在表，里面的标题信息
        insertHelper.bind(insertHelper.getColumnIndex("record_type"), type);
        // The time is bound as an int and the money as the caller's string, each in the form it
        // was passed.
        insertHelper.bind(insertHelper.getColumnIndex("record_time"), timemd);
        insertHelper.bind(insertHelper.getColumnIndex("record_money"), money);
        insertHelper.bind(insertHelper.getColumnIndex("record_remark"), note);
        insertHelper.bind(insertHelper.getColumnIndex("record_inout"), reordFlag);
        // 开始执行
        long id = insertHelper.execute();
        // execute returns the new row id, or -1 if the insert failed; the helper is closed right
        // after, so each call builds a fresh one.
        insertHelper.close();
        return id;
    }
	
	/**
	 * 更新某个记录
	 * @param id
	 * @param type
	 * @param timemd
	 * @param money
	 * @param note
	 * @param in
	 * @return
	 */
	public final int updateRecord(int id, String type, int timemd, String money, String note, int in){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("record_type", type);
		values.put("record_time", timemd);
		values.put("record_money", money);
		values.put("record_remark", note);
		values.put("record_inout", in);
		// All five record columns are overwritten; the return value is the number of rows whose id
		// matched.
		return db.update("record", values, "id="+id, null);
	}
	
	/**
	 * 查询某个时间点的记录信息
	 * @param in
	 * @param timemd
	 * @return
	 */
	public final Cursor queryRecordsByInoutAndTime(int in, int timemd){
	    // Matches one exact record_time value for the given flag, newest id first.
	    SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    qb.setTables("record");
	    Cursor cursor = null;
	    try {
	    	cursor = qb.query(db, new String[]{
	    	 				"id",
	    	 				"record_inout",
	    	 				"record_money",
	    	 				"record_time",
	    	 				"record_type",
	    	 				"record_remark"
	    }, "record_inout = "+in+" and record_time = "+timemd, null, null,
	    		null, "id desc");
	         // 必须还存在
	         if (cursor != null && cursor.getCount() > 0) {
	             cursor.moveToFirst();
	         }
	     } catch (Exception e) {
	     }
	     return cursor;
	}

	/**
	 * 查询某个收支标志在某年某月的记录
	 * @param in
	 * @param year
	 * @param month
	 * @return
	 */
	public final Cursor queryRecordsByInoutAndMonth(int in, int year, int month){
	    SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    String time = null;
	    // The month is padded to two digits, so month 3 gives the year followed by "03" and month
	    // 11 gives the year followed by "11".
	    if(month < 10){
			time = year + "0" + month;
		} else {
			time = year + "" + month;
		}
	    qb.setTables("record");
	    Cursor cursor = null;
	    try {
	    	// The LIKE pattern matches every record_time whose text starts with that
	    	// year-and-month prefix. For a month below 10, a missing zero would let month 1 also
	    	// match 10, 11 and 12.
	    	cursor = qb.query(db, new String[]{
	    	 				"id",
	    	 				"record_inout",
	    	 				"record_money",
	    	 				"record_time",
	    	 				"record_type",
	    	 				"record_remark"
	    }, "record_inout = "+in+" and record_time like '"+time+"%'", null, null,
	    		null, "id desc");
	         // 必须还存在
	         if (cursor != null && cursor.getCount() > 0) {
	             cursor.moveToFirst();
	         }
	     } catch (Exception e) {
	     }
	     return cursor;
	}
	
	/**
	 * 获取某个收支标志在某个时间区间内的记录信息
	 * @param inout
	 * @param before
	 * @param after
	 * @return
	 */
	public final Cursor queryRecordsByInoutBetween(int inout, int before, int after){
		SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    qb.setTables("record");
	    Cursor cursor = null;
	    // 执行查询
	    try {
	    	// Both time bounds are inclusive, and the newest id comes first.
	    	cursor = qb.query(db, new String[]{
	    	 				"id",
	    	 				"record_inout",
	    	 				"record_money",
	    	 				"record_time",
	    	 				"record_type",
	    	 				"record_remark"
	    }, "record_inout = "+inout+" and record_time >= "+before+" and record_time <= "+after, null, null, null, "id desc");
	         // 必须还存在
	         if (cursor != null && cursor.getCount() > 0) {
	             cursor.moveToFirst();
	         }
	     } catch (Exception e) {
	     }
	     return cursor;
	}
	
	/**
	 * 获取某个时间区间内的记录信息
	 */
	public final Cursor queryRecordsByTimeRange(int before, int after){
		SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    qb.setTables("record");
	    Cursor cursor = null;
	    // 执行查询
	    try {
	    	// No inout filter, so income and expense records in the range come back together.
	    	cursor = qb.query(db, new String[]{
	    	 				"id",
	    	 				"record_inout",
	    	 				"record_money",
	    	 				"record_time",
	    	 				"record_type",
	    	 				"record_remark"
	    }, "record_time >= "+before+" and record_time <= "+after, null, null, null, "id desc");
	         // 必须还存在
	         if (cursor != null && cursor.getCount() > 0) {
	             cursor.moveToFirst();
	         }
	     } catch (Exception e) {
	     }
	     return cursor;
	}
	
	/**
	 * 按照日记所属时间进行查询获取具体这一天日记信息
	 * @param time
	 */
	public final Cursor queryDiaryByTime(int time){
		SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    qb.setTables("diary");
	    Cursor cursor = null;
	    // 执行查询
	    try {
	    	// Matches one exact diary_time and can return more than one diary for that time.
	    	cursor = qb.query(db, new String[]{
	    	 				"id",
	    	 				"diary_weather",
	    	 				"diary_time",
	    	 				"diary_title",
	    	 				"diary_content"
	    }, "diary_time = "+time, null, null, null, null);
	         // 必须还存在
	         if (cursor != null && cursor.getCount() > 0) {
	             cursor.moveToFirst();
	         }
	     } catch (Exception e) {
             // The stack trace is printed and the cursor stays null, so callers receive null.
             e.printStackTrace();
	     }
	     return cursor;
	}
	
	/**
	 * 根据id获取记录信息
	 */
	public final Cursor queryRecordById(int id){
		SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    qb.setTables("record");
	    Cursor cursor = null;
	    // 执行查询
	    try {
	    	// The id is compared exactly; the cursor is empty when no record has it.
	    	cursor = qb.query(db, new String[]{
	    	 				"id",
	    	 				"record_inout",
	    	 				"record_money",
	    	 				"record_time",
	    	 				"record_type",
	    	 				"record_remark"
	    }, "id="+id, null, null, null, null);
	         // 必须还存在
	         if (cursor != null && cursor.getCount() > 0) {
	             cursor.moveToFirst();
	         }
	     } catch (Exception e) {
	     }
	     return cursor;
	}
	
	/**
	 * 修改日记信息
	 * @param id
	 * @param title
	 * @param time
	 * @param weather
	 * @param content
	 * @return
	 */
	public final int updateDiary(int id, String title, int time, String weather, String content){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("diary_title", title);
		values.put("diary_content", content);
		values.put("diary_time", time);
		values.put("diary_weather", weather);
		// Title, content, time and weather are all overwritten; the return is the count of rows
		// with this id.
		return db.update("diary", values, "id="+id, null);
	}
	
	/**
	 * 插入一个收支类型
	 * @param tablename - 表名
	 * @param type = 类型
	 */
	public final long insertType(String tablename, String type){
		// Only type_name is bound. No check is made for an existing name, but countTypeByName
		// gives that count.
		SQLiteDatabase db = getWritableDatabase();
        // 要往数据库标题插入消息的
        DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(db, tablename);
        // 准备一下
        insertHelper.prepareForInsert();
        // 在表，里面的标题信息
        insertHelper.bind(insertHelper.getColumnIndex("type_name"), type);
        // 开始执行
        long id = insertHelper.execute();
        // As in insertRecord, the result is the new row id or -1, and the helper is not reused.
        insertHelper.close();
        return id;
	}
	
	/**
	 * 插入一条日记
	 * @param weather
	 * @param timemd
	 * @param title
	 * @param content
	 */
	public final long insertDiary(String weather, int timemd, String title, String content) {
        SQLiteDatabase db = getWritableDatabase();
        // 要往数据库标题插入消息的
        DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(db, "diary");
        // 准备一下
        insertHelper.prepareForInsert();
        // 在表，里面的标题信息
        insertHelper.bind(insertHelper.getColumnIndex("diary_weather"), weather);
        insertHelper.bind(insertHelper.getColumnIndex("diary_time"), timemd);
        insertHelper.bind(insertHelper.getColumnIndex("diary_title"), title);
        insertHelper.bind(insertHelper.getColumnIndex("diary_content"), content);
        // 开始执行
        long id = insertHelper.execute();
        insertHelper.close();
        return id;
    }
	
	/**
	 * 清除某条日记
	 * @param id
	 * @return
	 */
	public final int deleteDiary(int id){
		SQLiteDatabase db = getWritableDatabase();
		// Returns how many diary rows had this id and were removed.
		return db.delete("diary", "id="+id, null);
	}
	
	/**
	 * 清楚某个记录在某表的信息
	 * @param tablename
	 * @param id
	 * @return
	 */
	public final int deleteById(String tablename, int id){
		SQLiteDatabase db = getWritableDatabase();
		// Deletes by id from whichever table the caller names; the result is the number of rows
		// removed.
		return db.delete(tablename, "id="+id, null);
	}
	
	/**
	 * 获取所有的日记信息
	 */
	public final Cursor queryAllDiaries(){
		SQLiteDatabase db = getReadableDatabase();
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    qb.setTables("diary");
	    Cursor cursor = null;
	    // 执行查询
	    try {
	    	 // Every diary row, newest id first, with the cursor on its first row when any exist.
	    	 cursor = qb.query(db, new String[]{
	    	    	 				"id",
	    	    	 				"diary_weather",
	    	    	 				"diary_time",
	    	    	 				"diary_title",
	    	    	 				"diary_content"
	    	    }, null, null, null, null, "id desc");
	        // 必须还存在
	        if (cursor != null && cursor.getCount() > 0) {
	            cursor.moveToFirst();
	        }
	    } catch (Exception e) {
	    	// On failure the trace is printed and null is returned.
	    	e.printStackTrace();
	    }
	    return cursor;
	}
}
