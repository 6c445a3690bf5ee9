/*
 * Tests the MyDebt screen under Robolectric. Before each test it unlocks the module through
 * PaidModule, then drives the screen's package-visible fields: popups, edits, listView and items.
 * Debts are seeded with AccountDatabase, with dates relative to today, so the overdue status
 * follows the real clock. The four tests cover the add form's checks, the status tabs, a payback
 * done in two steps, and a read-only view followed by a delete.
 */
package com.gallenia.app.accountbook.module;

import static com.gallenia.DatePick.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * My debts, opened once unlocked with points: add with its checks, the status tabs, paying back
 * and deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDebtTest {

	/**
	 * The application context used to seed AccountDatabase before each activity is built.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void unlockWithPoints() {
		PaidModule.unlock(context, MyDebt.class);
	}

	/**
	 * Gives today shifted by offset days as a yyyyMMdd int; for example, day(-1) is yesterday,
	 * which lets the due dates fall before or after today.
	 */
	private static int day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(c.getTime()));
	}

	private static String toast() {
		// Unlike the other suites' helpers, this does not idle the looper; it reads whatever toast
		// is latest.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.alertdlg_text)).getText().toString();
	}

	/**
	 * Builds a fresh row view from the adapter instead of reading an on-screen child, so rows can
	 * be checked without a layout pass.
	 */
	private static View row(MyDebt debt, int position) {
		ListView list = debt.listView;
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Clicks a status tab of the screen's ToolBar: 0 all, 1 paid, 2 unpaid, 3 overdue. */
	private static void tab(MyDebt debt, int index) {
		((android.view.ViewGroup) debt.findViewById(R.id.mydebt_toolbar)).getChildAt(index).performClick();
	}

	private static void confirm(MyDebt debt) {
		debt.confirmPopup.getContentView().findViewById(R.id.confirm_tv_ok).performClick();
	}

	@Test
	public void addRefusesEmptyFieldsAndADueDateBeforeTheStart() {
		// Built with an empty database, so the list starts with no items.
		MyDebt debt = Robolectric.buildActivity(MyDebt.class).setup().get();
		assertEquals(0, debt.items.size());

		// Tapping the empty-list hint opens the add popup.
		debt.findViewById(R.id.mydebt_tv_listempty).performClick();
		// The checks run in order: the person, then the amount, then the dates.
		debt.okText.performClick();
		assertEquals("请输入借款人", toast());
		debt.objOrSubjEdit.setText("小王");
		debt.okText.performClick();
		assertEquals("请输入金额", toast());
		debt.valueEdit.setText("1500");
		// Month 2 is March, as the 2024年03月09日 text below confirms.
		pick(debt.timeEdit, 2024, 2, 10);
		pick(debt.modifyTimeEdit, 2024, 2, 9);
		assertEquals("2024年03月09日", debt.modifyTimeEdit.getText().toString());
		debt.okText.performClick();
		assertEquals("还款期限不能早于借款日期", toast());
		// A refused add keeps the popup open so the input can be corrected.
		assertTrue(debt.popupWindow.isShowing());

		pick(debt.modifyTimeEdit, 2099, 0, 1);
		debt.okText.performClick();
		assertEquals("债务添加成功", toast());
		assertEquals(1, debt.items.size());
		View row = row(debt, 0);
		// A new debt puts 我 as the object and the typed name as the subject; dates show as
		// yyyy-MM-dd and amounts with two decimals.
		assertEquals("我", text(row, R.id.item_tv_object));
		assertEquals("小王", text(row, R.id.item_tv_subject));
		assertEquals("2024-03-10", text(row, R.id.item_tv_time));
		assertEquals("2099-01-01", text(row, R.id.item_tv_modifytime));
		assertEquals("1500.00", text(row, R.id.item_tv_value));
	}

	@Test
	public void tabsFilterByStatusAndAPastDueDebtShowsOverdue() {
		AccountDatabase db = new AccountDatabase(context);
		// 甲 is unpaid and due in 30 days, 乙 is unpaid and was due yesterday, and 丙 has status 1
		// although its due date has passed.
		db.insertDebt("我", "甲", 100, day(-30), 0, day(30));
		db.insertDebt("乙", "我", 200, day(-30), 0, day(-1));
		db.insertDebt("我", "丙", 300, day(-30), 1, day(-10));
		db.close();
		MyDebt debt = Robolectric.buildActivity(MyDebt.class).setup().get();

		assertEquals(3, debt.items.size());
		tab(debt, 1);
		assertEquals(1, debt.items.size());
		assertEquals("丙", text(row(debt, 0), R.id.item_tv_subject));
		// The unpaid tab shows only 甲, so the overdue debt is not listed as unpaid.
		tab(debt, 2);
		assertEquals(1, debt.items.size());
		assertEquals("甲", text(row(debt, 0), R.id.item_tv_subject));
		tab(debt, 3);
		assertEquals(1, debt.items.size());
		assertEquals("乙", text(row(debt, 0), R.id.item_tv_object));
		// Overdue rows carry -1 under Item_Status in the adapter's map.
		assertEquals(-1, ((java.util.Map) debt.items.get(0)).get("Item_Status"));
		tab(debt, 0);
		assertEquals(3, debt.items.size());
	}

	@Test
	public void paybackPartOfADebtThenTheRestSettlesIt() {
		AccountDatabase db = new AccountDatabase(context);
		db.insertDebt("我", "甲", 100, day(-30), 0, day(30));
		db.close();
		MyDebt debt = Robolectric.buildActivity(MyDebt.class).setup().get();

		// The status icon opens the payback popup with the remaining amount filled in.
		row(debt, 0).findViewById(R.id.item_iv_status).performClick();
		TextView input = (TextView) debt.inputPopup.getContentView().findViewById(R.id.input_edt_text);
		assertEquals("100.00", input.getText().toString());
		input.setText("40.5");
		debt.inputPopup.getContentView().findViewById(R.id.input_tv_ok).performClick();
		// A payback needs both the input OK and then the confirm popup.
		confirm(debt);
		View row = row(debt, 0);
		// 100.00 minus 40.50 leaves 59.50; item_tv_value1 holds the amount paid so far.
		assertEquals("59.50", text(row, R.id.item_tv_value));
		assertEquals("40.50", text(row, R.id.item_tv_value1));

		row.findViewById(R.id.item_iv_status).performClick();
		input = (TextView) debt.inputPopup.getContentView().findViewById(R.id.input_edt_text);
		assertEquals("59.50", input.getText().toString());
		// Accepting the filled-in 59.50 pays the rest, which moves the debt to the paid tab.
		debt.inputPopup.getContentView().findViewById(R.id.input_tv_ok).performClick();
		confirm(debt);
		assertEquals("还款记录成功", toast());
		tab(debt, 1);
		assertEquals(1, debt.items.size());
		row = row(debt, 0);
		assertEquals("0.00", text(row, R.id.item_tv_value));
		assertEquals("100.00", text(row, R.id.item_tv_value1));
		// A settled debt refuses another payback with a toast.
		row.findViewById(R.id.item_iv_status).performClick();
		assertEquals("该债务已还清", toast());
	}

	@Test
	public void aDebtOpensReadOnlyAndIsDeletedAfterConfirming() {
		AccountDatabase db = new AccountDatabase(context);
		db.insertDebt("我", "甲", 100, day(-30), 0, day(30));
		db.insertDebt("乙", "我", 200, day(-30), 0, day(30));
		db.close();
		MyDebt debt = Robolectric.buildActivity(MyDebt.class).setup().get();

		// Position 0 holds 乙, the second debt inserted.
		debt.listView.performItemClick(null, 0, 0);
		assertFalse(debt.objOrSubjEdit.isEnabled());
		assertEquals("乙", debt.objOrSubjEdit.getText().toString());
		// 乙 lent to 我, so the subject button is checked and the name shown is 乙.
		assertEquals(R.id.mydebt_rb_subject, debt.objOrSubjGroup.getCheckedRadioButtonId());
		// In read-only mode, the row holding the OK button is hidden.
		assertEquals(View.GONE, ((View) debt.okText.getParent()).getVisibility());
		debt.deleteText.performClick();
		// The delete only runs after the confirm popup's OK, leaving 甲 as the one row.
		confirm(debt);
		assertEquals("债务已删除", toast());
		assertEquals(1, debt.items.size());
		assertEquals("甲", text(row(debt, 0), R.id.item_tv_subject));
	}
}
