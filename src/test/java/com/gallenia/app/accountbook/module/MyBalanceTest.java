/*
 * Tests MyBalance under Robolectric by seeding the record and debt databases and then reading the
 * formatted texts the screen shows. The first test checks the all-time totals, where open debts
 * shift the balance. The second test checks the month list, first for the default year range and
 * then after a range is picked with DatePick.pick and queried. For the picked range it also checks
 * the per-row colour and the range totals.
 */
package com.gallenia.app.accountbook.module;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.database.AccountDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static com.gallenia.DatePick.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My balance: all-time totals with debts, and month rows with totals for a range of years. */
@RunWith(RobolectricTestRunner.class)
public class MyBalanceTest {

	/**
	 * The application context that the seeded databases and the activity share.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void allTimeTotalsCountIncomeOutlayAndOpenDebts() {
		AccountBookDatabase db = new AccountBookDatabase(context);
		db.insertRecord("工资", 20230510, "1000", "", 0);
		db.insertRecord("奖金", 20240105, "200.5", "", 0);
		db.insertRecord("餐饮", 20240210, "250.5", "", 1);
		AccountDatabase debts = new AccountDatabase(context);
		debts.insertDebt("我", "老王", 300, 20240101, 0, 20241231);
		debts.insertDebt("小李", "我", 1000, 20240101, 0, 20241231);
		// Status 1 leaves this 999 debt out of the totals below, since only the 300 and the 1000
		// appear.
		debts.insertDebt("我", "老张", 999, 20240101, 1, 20241231);

		View screen = Robolectric.buildActivity(MyBalance.class).setup().get().getWindow().getDecorView();

		assertEquals("1200.50", text(screen, R.id.mybalance_tv_allincome));
		assertEquals("250.50", text(screen, R.id.mybalance_tv_alloutlay));
		assertEquals("300.00", text(screen, R.id.mybalance_tv_alldebtout));
		assertEquals("1000.00", text(screen, R.id.mybalance_tv_alldebtin));
		// 1200.50 income minus 250.50 outlay minus 300.00 lent, plus 1000.00 borrowed, gives
		// 1650.00.
		assertEquals("1650.00", text(screen, R.id.mybalance_tv_allbalance));
	}

	@Test
	public void queryListsEachMonthOfTheYearsWithTheirTotals() {
		AccountBookDatabase db = new AccountBookDatabase(context);
		db.insertRecord("工资", 20230510, "1000", "", 0);
		db.insertRecord("餐饮", 20240210, "250.5", "", 1);
		db.insertRecord("餐饮", 20250310, "70", "", 1);
		MyBalance balance = Robolectric.buildActivity(MyBalance.class).setup().get();
		ListView list = balance.findViewById(R.id.mybalance_lv_list);
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		// The default list runs from 2013 through the current year, with 12 rows per year; with
		// 2025 as the current year, that is 12 × 13 = 156 rows.
		assertEquals(12 * (thisYear - 2013 + 1), list.getAdapter().getCount());

		// The month argument is zero-based, so 0 is January; the range spans the years 2023 and
		// 2024.
		pick(balance.findViewById(R.id.datebar_tv_startdate), 2023, 0, 1);
		pick(balance.findViewById(R.id.datebar_tv_enddate), 2024, 0, 1);
		balance.findViewById(R.id.datebar_tv_query).performClick();

		// Two years of months give 24 rows, and the 2025 record is outside the range.
		assertEquals(24, list.getAdapter().getCount());
		// Row 4 is the fifth month of 2023 (May); row 13 below is the second month of 2024
		// (February).
		View may = list.getAdapter().getView(4, null, list);
		assertEquals("2023-5", text(may, R.id.statistics_item_month));
		assertEquals("1000.00", text(may, R.id.statistics_item_income));
		assertEquals("1000.00", text(may, R.id.statistics_item_balance));
		// A positive month balance is drawn light red, and the negative one below is drawn light
		// green.
		assertEquals(R.drawable.shape_square_lightred, shadowOf(may.getBackground()).getCreatedFromResId());
		View february = list.getAdapter().getView(13, null, list);
		assertEquals("250.50", text(february, R.id.statistics_item_outlay));
		assertEquals("-250.50", text(february, R.id.statistics_item_balance));
		assertEquals(R.drawable.shape_square_lightgreen, shadowOf(february.getBackground()).getCreatedFromResId());
		assertEquals("1000.00", text(balance.getWindow().getDecorView(), R.id.mybalance_tv_totalincome));
		assertEquals("250.50", text(balance.getWindow().getDecorView(), R.id.mybalance_tv_totaloutlay));
		// The range totals leave out the 2025 outlay: 1000.00 minus 250.50 gives 749.50.
		assertEquals("749.50", text(balance.getWindow().getDecorView(), R.id.mybalance_tv_totalbalance));
	}
}
