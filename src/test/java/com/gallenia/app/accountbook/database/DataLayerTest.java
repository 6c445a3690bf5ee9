package com.gallenia.app.accountbook.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.gallenia.app.accountbook.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The data classes called the way the screens call them: AccountBookDatabase, AccountDatabase,
 * SettingsPreferences and WeatherDao. A "restart" is a new helper instance on the same files.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void recordSavedIsListedAndSummedWithItsTypeAndDate() {
		AccountBookDatabase db = new AccountBookDatabase(context);
		db.insertType("type_outlay", "餐饮");
		db.insertType("type_outlay", "交通");
		// as SaveRecordClickListener: date text from the form, money as typed
		db.insertRecord("餐饮", DateUtil.toDayInt("2024年03月05日"), "12.5", "午饭", 1);
		db.insertRecord("交通", DateUtil.toDayInt("2024年03月20日"), "3", "", 1);
		db.insertRecord("餐饮", DateUtil.toDayInt("2024年04月01日"), "100", "", 1);
		db.insertRecord("工资", DateUtil.toDayInt("2024年03月10日"), "5000", "", 0);
		db.close();

		db = new AccountBookDatabase(context);
		Cursor c = db.queryRecordsByInoutBetween(1, 20240301, 20240331);
		assertEquals(2, c.getCount());
		c.moveToLast();
		assertEquals("餐饮", c.getString(c.getColumnIndex("record_type")));
		assertEquals("2024年03月05日", DateUtil.toChineseDate(c.getString(c.getColumnIndex("record_time"))));
		assertEquals(12.5, c.getDouble(c.getColumnIndex("record_money")), 0);
		c.close();
		assertEquals(15.5, db.sumMoneyByInoutBetween(1, 20240301, 20240331), 0);
		assertEquals(115.5, db.sumMoneyByInout(1), 0);
		assertEquals(2, count(db.queryRecordsByInoutAndMonth(1, 2024, 3)));
		Cursor totals = db.queryTypeTotals(7, 1, 20240301, 20240430);
		totals.moveToFirst();
		assertEquals("餐饮", totals.getString(totals.getColumnIndex("record_type")));
		assertEquals(112.5, totals.getDouble(totals.getColumnIndex("record_type_groupmoney")), 0);
		totals.close();
		db.close();
	}

	@Test
	public void typeDeletedTakesItsRecordsAndBudgets() {
		AccountBookDatabase db = new AccountBookDatabase(context);
		AccountDatabase exDb = new AccountDatabase(context);
		int food = (int) db.insertType("type_outlay", "餐饮");
		db.insertType("type_outlay", "交通");
		db.insertRecord("餐饮", 20240305, "12.5", "", 1);
		db.insertRecord("交通", 20240305, "3", "", 1);
		exDb.insertBudget(food, 202403, 500);
		assertEquals(1, db.countTypeByName("type_outlay", "餐饮"));
		assertEquals(1, db.countRecordsByInoutAndType(1, "餐饮"));

		// as OutlayTypeDeleteConfirmListener
		db.deleteRecordsByInoutAndType(1, "餐饮");
		db.deleteById("type_outlay", food);
		exDb.deleteBudgetsByOutlay(food);

		assertEquals(0, db.countTypeByName("type_outlay", "餐饮"));
		assertEquals(0, db.countRecordsByInoutAndType(1, "餐饮"));
		assertEquals(1, count(db.queryTypes("type_outlay")));
		assertEquals(3, db.sumMoneyByInout(1), 0);
		assertFalse(exDb.hasBudget(202403, food));
		db.close();
		exDb.close();
	}

	@Test
	public void diaryDebtWishAndBudgetComeBackAfterRestart() {
		AccountBookDatabase db = new AccountBookDatabase(context);
		AccountDatabase exDb = new AccountDatabase(context);
		int diaryId = (int) db.insertDiary("3", 20240305, "标题", "内容");
		exDb.insertDebt("张三", "我", 200, 20240301, 0, 20240401);
		int wishId = (int) exDb.insertWishlist(2, "相机", "想要", 1999.5, 20240301120000L);
		exDb.insertBudget(2, 202403, 800);
		db.close();
		exDb.close();

		db = new AccountBookDatabase(context);
		exDb = new AccountDatabase(context);
		Cursor diary = db.queryDiaryById(diaryId);
		assertEquals("标题", diary.getString(diary.getColumnIndex("diary_title")));
		assertEquals("内容", diary.getString(diary.getColumnIndex("diary_content")));
		assertEquals("3", diary.getString(diary.getColumnIndex("diary_weather")));
		assertEquals(20240305, diary.getInt(diary.getColumnIndex("diary_time")));
		diary.close();
		assertEquals(1, count(db.queryAllDiaries()));

		Cursor debt = exDb.getDebts();
		assertEquals("张三", debt.getString(debt.getColumnIndex("debt_object")));
		assertEquals(200, debt.getDouble(debt.getColumnIndex("debt_value")), 0);
		assertEquals(20240401, debt.getInt(debt.getColumnIndex("debt_modifytime")));
		debt.close();

		Cursor wish = exDb.getWishlists();
		assertEquals(wishId, wish.getInt(wish.getColumnIndex("id")));
		assertEquals("相机", wish.getString(wish.getColumnIndex("wishlist_title")));
		assertEquals(1999.5, wish.getDouble(wish.getColumnIndex("wishlist_value")), 0);
		wish.close();

		assertTrue(exDb.hasBudget(202403, 2));
		assertEquals(800, exDb.getBudgetTotalByMonth(202403), 0);
		db.close();
		exDb.close();
	}

	@Test
	public void settingsWrittenAreReadBackAfterRestart() {
		SettingsPreferences store = new SettingsPreferences(context, "db_global");
		store.putString2("key_weather_areacode", "101020100");
		store.putString2("key_area_id", "20101");
		store.putInt2("key_homestyle", 1);
		store.putBoolean2("key_haspwd", true);

		SettingsPreferences again = new SettingsPreferences(context, "db_global");
		assertEquals("101020100", again.getString2("key_weather_areacode", "101010100"));
		assertEquals("20101", again.getString2("key_area_id", null));
		assertEquals(1, again.getInt2("key_homestyle", 0));
		assertTrue(again.getBoolean2("key_haspwd", false));
	}

	@Test
	public void weatherAreaChainLeadsToItsCode() {
		WeatherDao dao = new WeatherDao(context);
		Cursor provinces = dao.queryProvinces();
		provinces.moveToFirst();
		assertEquals("北京", provinces.getString(provinces.getColumnIndex("province_name")));
		String provinceId = provinces.getString(provinces.getColumnIndex("province_id"));
		provinces.close();
		Cursor cities = dao.queryCities(provinceId);
		cities.moveToFirst();
		String cityId = cities.getString(cities.getColumnIndex("city_id"));
		cities.close();
		Cursor areas = dao.queryAreas(cityId);
		areas.moveToFirst();
		assertEquals("北京", areas.getString(areas.getColumnIndex("area_name")));
		assertEquals("101010100", dao.getAreaCode(areas.getString(areas.getColumnIndex("area_id"))));
		areas.close();
		assertNull(dao.getAreaCode("nowhere"));
		dao.close();
	}

	private static int count(Cursor cursor) {
		int n = cursor.getCount();
		cursor.close();
		return n;
	}
}
