/*
 * Seeds records, and budgets where needed, through the database classes, then opens the statistics
 * activity and reads each page through its page list. List rows are built straight from the
 * adapters. Dates are ints in yyyyMMdd form, so ranges built from Calendar objects match what the
 * database stores. Pages are indexed: 0 record list, 1 income pie, 2 outlay pie, 3 year list, and
 * 4 a page with its own year field. A page's query button re-reads it after a date is picked on
 * it.
 */
package com.gallenia.app.accountbook.module;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.database.AccountDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.gallenia.DatePick.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics pages: record list, income and outlay pies, year list, and the empty pages' add buttons. */
@RunWith(RobolectricTestRunner.class)
public class BalanceStatisticsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final Calendar now = Calendar.getInstance();
	private final int today = day(now);
	private final int lastYear = now.get(Calendar.YEAR) - 1;

	@Before
	public void locked() {
		// With the query period starting on day 1, a page's default range begins this month, which
		// is why a record from two months back stays out until the start date is moved.
		AppConfig.queryStartDay = 1;
		// The budget column depends on this flag; the year test unlocks the module itself.
		AppConfig.budgetUnlocked = false;
	}

	private static int day(Calendar cal) {
		// For example, 15 March 2024 becomes the int 20240315.
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(cal.getTime()));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String row(ListView list, int position, int id) {
		// A null convert view makes the adapter inflate a fresh row, so the reading does not
		// depend on what the list has laid out.
		return text(list.getAdapter().getView(position, null, list), id);
	}

	private static View page(BalanceStatistics statistics, int index) {
		return (View) statistics.pages.get(index);
	}

	private static BalanceStatistics open() {
		return Robolectric.buildActivity(BalanceStatistics.class).setup().get();
	}

	@Test
	public void recordListShowsTheRecordsOfThePickedRange() {
		Calendar twoMonthsAgo = Calendar.getInstance();
		twoMonthsAgo.add(Calendar.MONTH, -2);
		AccountBookDatabase db = new AccountBookDatabase(context);
		db.insertRecord("工资", today, "1000", "", 0);
		db.insertRecord("房租", day(twoMonthsAgo), "500", "", 1);
		BalanceStatistics statistics = open();
		View listPage = page(statistics, 0);
		ListView list = listPage.findViewById(R.id.statistics_lv_list);
		// Only today's record falls in the default range.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("工资", row(list, 0, R.id.statistics_item_type));

		// The month index is zero-based, as in Calendar. Moving the start to the first of that
		// month pulls in the older outlay record, which is listed first.
		pick(listPage.findViewById(R.id.datebar_tv_startdate), twoMonthsAgo.get(Calendar.YEAR), twoMonthsAgo.get(Calendar.MONTH), 1);
		listPage.findViewById(R.id.datebar_tv_query).performClick();

		assertEquals(2, list.getAdapter().getCount());
		assertEquals(context.getString(R.string.outlay_txt), row(list, 0, R.id.statistics_item_inout));
		assertEquals("房租", row(list, 0, R.id.statistics_item_type));
		assertEquals("500.0", row(list, 0, R.id.statistics_item_money));
		assertEquals(String.valueOf(day(twoMonthsAgo)), row(list, 0, R.id.statistics_item_time));
	}

	@Test
	public void piesSplitIncomeAndOutlayByTypeWithTopSevenAndTheRest() {
		AccountBookDatabase db = new AccountBookDatabase(context);
		// Nine income types of 100 to 900 make 4500 in all. The pie keeps the seven largest and
		// folds the rest into one row, so there are eight rows. The top row is 900 / 4500 = 20.00
		// %, and the folded 200 + 100 = 300 gives 6.67 %.
		for (int i = 1; i <= 9; i++) {
			db.insertRecord("收入" + i, today, String.valueOf(i * 100), "", 0);
		}
		db.insertRecord("餐饮", today, "60", "", 1);
		db.insertRecord("交通", today, "40", "", 1);
		Calendar twoMonthsAgo = Calendar.getInstance();
		twoMonthsAgo.add(Calendar.MONTH, -2);
		db.insertRecord("房租", day(twoMonthsAgo), "900", "", 1);
		BalanceStatistics statistics = open();

		ListView income = page(statistics, 1).findViewById(R.id.statistics_lv);
		assertEquals(8, income.getAdapter().getCount());
		assertEquals("收入9", row(income, 0, R.id.statistics_item_type));
		assertEquals("900.00", row(income, 0, R.id.statistics_item_money));
		assertEquals("20.00%", row(income, 0, R.id.statistics_item_rate));
		assertEquals("其他", row(income, 7, R.id.statistics_item_type));
		assertEquals("300.00", row(income, 7, R.id.statistics_item_money));
		assertEquals("6.67%", row(income, 7, R.id.statistics_item_rate));

		// Today's outlay is 60 + 40 = 100, so the first row is 60.00 %. Once the range reaches
		// back two months, the older 900 joins: 900 / 1000 = 90.00 %, and it leads.
		View outlayPage = page(statistics, 2);
		ListView outlay = outlayPage.findViewById(R.id.statistics_lv);
		assertEquals(2, outlay.getAdapter().getCount());
		assertEquals("60.00%", row(outlay, 0, R.id.statistics_item_rate));
		pick(outlayPage.findViewById(R.id.datebar_tv_startdate), twoMonthsAgo.get(Calendar.YEAR), twoMonthsAgo.get(Calendar.MONTH), 1);
		outlayPage.findViewById(R.id.datebar_tv_query).performClick();
		assertEquals(3, outlay.getAdapter().getCount());
		assertEquals("房租", row(outlay, 0, R.id.statistics_item_type));
		assertEquals("90.00%", row(outlay, 0, R.id.statistics_item_rate));
	}

	@Test
	public void yearListShowsMonthsOfThePickedYearWithBudgetsOnceUnlocked() {
		// Unlocking here is what shows the budget column on the year page.
		PaidModule.unlock(context, Budget.class);
		AccountBookDatabase db = new AccountBookDatabase(context);
		// lastYear * 10000 + 115 is 15 January of last year in yyyyMMdd; lastYear * 100 + 1 is
		// that January in yyyyMM, the month key budgets use.
		db.insertRecord("工资", lastYear * 10000 + 115, "300", "", 0);
		db.insertRecord("餐饮", lastYear * 10000 + 120, "100", "", 1);
		db.insertRecord("餐饮", lastYear * 10000 + 305, "50", "", 1);
		new AccountDatabase(context).insertBudget(1, lastYear * 100 + 1, 200);
		BalanceStatistics statistics = open();
		View yearPage = page(statistics, 3);
		ListView list = yearPage.findViewById(R.id.statistics_lv_list);
		assertEquals(View.VISIBLE, yearPage.findViewById(R.id.statistics_title_budget).getVisibility());
		// Before a query the page shows the current year, whose first row has no income.
		assertEquals("0.00", row(list, 0, R.id.statistics_item_income));

		pick(yearPage.findViewById(R.id.statistics_tv_year), lastYear, 0, 1);
		yearPage.findViewById(R.id.statistics_tv_queryyear).performClick();

		// January has income 300, outlay 100 and budget 200, and its balance is 300 - 100 = 200,
		// so balance is income minus outlay, not budget minus outlay. March has only the 50
		// outlay, giving -50.00.
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("1月", row(list, 0, R.id.statistics_item_month));
		assertEquals("300.00", row(list, 0, R.id.statistics_item_income));
		assertEquals("100.00", row(list, 0, R.id.statistics_item_outlay));
		assertEquals("200.00", row(list, 0, R.id.statistics_item_budget));
		assertEquals("200.00", row(list, 0, R.id.statistics_item_balance));
		assertEquals("-50.00", row(list, 2, R.id.statistics_item_balance));
		// Page 4 keeps its own year field, still at this year after page 3 was moved back.
		assertEquals(String.valueOf(lastYear + 1), text(page(statistics, 4), R.id.statistics_tv_year));
	}

	@Test
	public void emptyPagesOpenAddRecordOfTheirKind() {
		BalanceStatistics statistics = open();
		// The add-record type each empty page asks for: 0 for the record list and income pages, 1
		// for outlay, read back from the editor's type switcher.
		int[] kinds = { 0, 0, 1 };
		for (int i = 0; i < kinds.length; i++) {
			statistics.guideLayout.getChildAt(i).performClick();
			// The tab switch posts work to the main looper; idling lets the page and its info
			// header update before they are read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(statistics.tabTitles[i], text(statistics.getWindow().getDecorView(), R.id.statistics_info));
			View empty = page(statistics, i).findViewById(R.id.statistics_tv_listempty);
			assertTrue(empty.isShown());
			empty.performClick();
			Intent intent = shadowOf(statistics).getNextStartedActivity();
			// The editor is built from the intent that was started, so the extra it carries takes
			// effect.
			AddOrEditRecord add = Robolectric.buildActivity(AddOrEditRecord.class, intent).setup().get();
			assertEquals(kinds[i], add.typeSwitcher.getDisplayedChild());
		}
	}
}
