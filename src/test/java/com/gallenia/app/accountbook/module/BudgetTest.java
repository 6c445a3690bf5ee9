/*
 * Seeds two outlay types, budgets and records, opens the budget activity and reads its rows from
 * the adapter. Budgets are keyed by type id and a yyyyMM month; type 1 is the first inserted type
 * and type 2 the second, as the row assertions show. Only records dated in the current month count
 * against a budget. The keypad test presses the popup's digit and delete keys and checks that
 * changing a budget rewrites the month's single entry.
 */
package com.gallenia.app.accountbook.module;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.database.AccountDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Budget screen, opened once the module is unlocked with points: a row per outlay type with this
 * month's budget and what is left, and the keypad popup that sets it.
 */
@RunWith(RobolectricTestRunner.class)
public class BudgetTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()));

	@Before
	public void unlockWithPoints() {
		// Runs before each test, so the module is unlocked and the two types exist, inserted in
		// this order so they take rows 0 and 1.
		PaidModule.unlock(context, Budget.class);
		AccountBookDatabase db = new AccountBookDatabase(context);
		db.insertType("type_outlay", "餐饮");
		db.insertType("type_outlay", "交通");
		db.close();
	}

	private static String rowText(Budget budget, int position, int id) {
		ListView list = budget.listView;
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void eachOutlayTypeShowsThisMonthsBudgetAndWhatIsLeft() {
		// Dividing by 100 drops the day, so 20240315 becomes 202403.
		int thisMonth = today / 100;
		new AccountDatabase(context).insertBudget(1, thisMonth, 500);
		AccountBookDatabase db = new AccountBookDatabase(context);
		db.insertRecord("餐饮", today, "120.5", "", 1);
		Calendar lastMonth = Calendar.getInstance();
		// Day 1 minus one day is the last day of last month, just outside this month, so its 99 is
		// not counted: 500 - 120.5 leaves 379.50.
		lastMonth.set(Calendar.DATE, 1);
		lastMonth.add(Calendar.DATE, -1);
		db.insertRecord("餐饮", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(lastMonth.getTime())), "99", "", 1);
		db.close();

		Budget budget = Robolectric.buildActivity(Budget.class).setup().get();

		assertEquals(2, budget.listView.getAdapter().getCount());
		assertEquals("餐饮", rowText(budget, 0, R.id.budget_item_type));
		assertEquals("500", rowText(budget, 0, R.id.budget_item_max));
		assertEquals("379.50", rowText(budget, 0, R.id.budget_item_value));
		// Row 1 has no budget and shows the unset text; the header total left is still 379.50, so
		// an unset row adds nothing to it.
		assertEquals("未设置", rowText(budget, 1, R.id.budget_item_max));
		assertEquals("379.50", ((TextView) budget.findViewById(R.id.budget_tv_currbalance)).getText().toString());
	}

	@Test
	public void keypadSetsThenChangesTheBudgetOfARow() {
		// Subtracting 100 from a yyyyMM value keeps the month and goes back one year.
		new AccountDatabase(context).insertBudget(2, today / 100 - 100, 700); // a year ago
		Budget budget = Robolectric.buildActivity(Budget.class).setup().get();
		ListView list = budget.listView;

		// Keys 3, 5, delete, 0, 0 give 300, which shows that delete removes only the last digit.
		list.performItemClick(null, 1, 1);
		budget.editView.findViewById(R.id.budget_tv_num3).performClick();
		budget.editView.findViewById(R.id.budget_tv_num5).performClick();
		budget.editView.findViewById(R.id.budget_tv_delete).performClick();
		budget.editView.findViewById(R.id.budget_tv_num0).performClick();
		budget.editView.findViewById(R.id.budget_tv_num0).performClick();
		budget.okButton.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("300", rowText(budget, 1, R.id.budget_item_max));

		list.performItemClick(null, 1, 1);
		// Reopening prefills the saved value, so a typed 0 is appended to give 3000; with no
		// spending on that type, all of it is left.
		assertEquals("300", budget.maxValueInput.getText().toString());
		budget.editView.findViewById(R.id.budget_tv_num0).performClick();
		budget.okButton.performClick();
		assertEquals("3000", rowText(budget, 1, R.id.budget_item_max));
		assertEquals("3000.00", rowText(budget, 1, R.id.budget_item_value));
		// There is still one budget this month, so the change updated the entry instead of adding
		// one, and last year's 700 is untouched.
		assertEquals(1, count(new AccountDatabase(context).getBudgetsByMonth(today / 100)));
		assertEquals(700, new AccountDatabase(context).getBudgetTotalByMonth(today / 100 - 100), 0);
	}

	@Test
	public void spendingOverTheBudgetTurnsTheTitleRed() {
		new AccountDatabase(context).insertBudget(2, today / 100, 100);
		new AccountBookDatabase(context).insertRecord("交通", today, "150", "", 1);

		Budget budget = Robolectric.buildActivity(Budget.class).setup().get();

		// 100 - 150 = -50, and spending past the budget colours the title red.
		assertEquals("-50.00", rowText(budget, 1, R.id.budget_item_value));
		assertEquals(context.getResources().getColor(R.color.red),
				((TextView) budget.findViewById(R.id.budget_tv_title)).getCurrentTextColor());
	}

	private static int count(android.database.Cursor c) {
		// The cursor is closed after counting so it does not stay open.
		int n = c.getCount();
		c.close();
		return n;
	}
}
