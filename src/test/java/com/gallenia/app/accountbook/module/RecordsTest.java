/*
 * Drives the record screens as a user would under Robolectric: the add/edit form, the income and
 * outlay lists, the two type screens and the tab home. Each result is checked both in the views
 * and directly in the database. reset runs before each test: it puts the static style indices back
 * to the list view, opens a fresh AccountBookDatabase handle and works out today and yesterday as
 * yyyyMMdd integers, the same form the tests pass to insertRecord. Toasts are read through the
 * app's custom toast layout. Type popups are driven through their last adapter row, the inline add
 * row.
 */
package com.gallenia.app.accountbook.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.TabHome;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.database.AccountDatabase;
import com.gallenia.app.accountbook.util.DateUtil;

import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Income and outlay records, the add/edit form and the type screens, driven through their views. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
	/**
	 * Handle used to seed records and types behind the activities' backs and to count what they
	 * stored; a new one is opened before each test.
	 */
	private AccountBookDatabase db;
	/**
	 * Today as a yyyyMMdd integer, the form insertRecord takes and the start-date view shows after
	 * a pick.
	 */
	private int today;
	private int yesterday;

	@Before
	public void reset() {
		// The style indices are statics that can keep a value set by an earlier test, for example
		// after a switch to the grid view, so they go back to 0, the list view the first
		// assertions expect.
		AppConfig.incomeStyleIndex = 0;
		AppConfig.outlayStyleIndex = 0;
		db = new AccountBookDatabase(RuntimeEnvironment.getApplication());
		today = Integer.parseInt(DateUtil.formatCalendar(Calendar.getInstance(), "yyyyMMdd"));
		// Yesterday in the same integer form. On the first of a month it falls in the previous
		// month, which is why the start day below becomes 28 then: a start day after today's date
		// puts the bar in the previous month, and that month's 28th still comes no later than its
		// last day, yesterday.
		yesterday = Integer.parseInt(DateUtil.getYesterday("yyyyMMdd"));
		// the lists' date bar starts on this start day: keep yesterday inside it
		AccountBook.getStore(RuntimeEnvironment.getApplication()).putInt("key_query_startdate",
				Calendar.getInstance().get(Calendar.DATE) > 1 ? 1 : 28);
	}

	/**
	 * Text of the most recent toast, found through the alertdlg_text view of the app's own toast
	 * layout; it assumes a toast has already been shown in this test.
	 */
	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.alertdlg_text)).getText().toString();
	}

	/**
	 * Resolves a string resource so assertions compare against the same localized text the app
	 * shows.
	 */
	private static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Runs the form through setup (create, start, resume, visible) with the given intent, whose
	 * extras choose the mode.
	 */
	private static AddOrEditRecord form(Intent intent) {
		return Robolectric.buildActivity(AddOrEditRecord.class, intent).setup().get();
	}

	/** The footer of a type popup's list: the inline "add type" row. */
	private static View footer(ListView list) {
		// The adapter is asked for the row, not the laid-out children: getView with no recycled
		// view builds a fresh row, so the popup never needs to be measured.
		ListAdapter adapter = list.getAdapter();
		// The add row sits at the last position, count minus one, after every type entry.
		return adapter.getView(adapter.getCount() - 1, null, list);
	}

	/**
	 * Types a name into the footer's field and clicks its add icon; the form then validates the
	 * name and may answer with a toast, which the callers check.
	 */
	private static void addType(View footer, String name) {
		((EditText) footer.findViewById(R.id.addtype_edt_add)).setText(name);
		footer.findViewById(R.id.addtype_iv_add).performClick();
	}

	/**
	 * Walks the income tab from validation to save, then the outlay tab, showing that each kind
	 * keeps its own types and records.
	 */
	@Test
	public void addsIncomeAndOutlayThroughTheForm() {
		// Record type 0 opens the form on the income tab; OutlayRecord's empty view sends 1 for
		// the outlay tab.
		AddOrEditRecord form = form(new Intent(RuntimeEnvironment.getApplication(), AddOrEditRecord.class)
				.putExtra("key_extra_recordtype", 0));
		// A new record defaults to today, shown in the form's year-month-day pattern.
		assertEquals(DateUtil.formatCalendar(Calendar.getInstance(), "yyyy年MM月dd日"), form.incomeDateText.getText().toString());
		// Submitting with no amount is refused before anything is stored.
		form.findViewById(R.id.addrecord_tv_submit).performClick();
		assertEquals(str(R.string.alert_income_moneynotnull), toast());

		form.incomeTypeText.performClick();
		assertTrue(form.incomeTypePopup.isShowing());
		ListView types = (ListView) form.incomeTypePopup.getContentView();
		View add = footer(types);
		// Whitespace alone counts as no name.
		addType(add, "  ");
		assertEquals(str(R.string.alert_record_typenotnull), toast());
		// The padded name is stored trimmed, so the bare name that follows is a duplicate; an
		// adapter count of 2 then proves only one entry was added.
		addType(add, " 工资 ");
		addType(add, "工资");
		assertEquals(str(R.string.alert_record_typeexists), toast());
		assertEquals(2, types.getAdapter().getCount()); // the type and the footer
		// Clicking position 0, the single type, fills the type view and closes the popup.
		types.performItemClick(null, 0, 0);
		assertFalse(form.incomeTypePopup.isShowing());
		assertEquals("工资", form.incomeTypeText.getText().toString());

		form.incomeMoneyEdit.setText("12.5");
		form.incomeRemarkEdit.setText("bonus");
		form.findViewById(R.id.addrecord_tv_submit).performClick();
		assertEquals(str(R.string.alert_income_addsuccess), toast());
		// After a successful add the amount field is cleared for the next entry while the form
		// stays open.
		assertEquals("", form.incomeMoneyEdit.getText().toString());
		assertEquals(1, db.countRecordsByInoutAndType(0, "工资"));

		// the outlay tab, its own type popup, a record of it
		((ViewGroup) form.findViewById(R.id.addreocrd_toolbar)).getChildAt(1).performClick();
		// The toolbar's second child turns the view switcher to its second page, the outlay
		// fields.
		assertEquals(1, form.typeSwitcher.getDisplayedChild());
		form.outlayTypeText.performClick();
		ListView outlayTypes = (ListView) form.outlayTypePopup.getContentView();
		// Position 0 then picks the outlay type just added.
		addType(footer(outlayTypes), "餐饮");
		outlayTypes.performItemClick(null, 0, 0);
		form.outlayMoneyEdit.setText("30");
		form.findViewById(R.id.addrecord_tv_submit).performClick();
		assertEquals(str(R.string.alert_outlay_addsuccess), toast());
		assertEquals(1, db.countRecordsByInoutAndType(1, "餐饮"));
		// Counts are per inout value, so the outlay type has no income record.
		assertEquals(0, db.countRecordsByInoutAndType(0, "餐饮"));
	}

	/**
	 * Four records over two days and both kinds show that the income list groups by day, sums only
	 * income, and keeps its grid choice across instances.
	 */
	@Test
	public void incomeListShowsDayTotalsAndRemembersTheGridView() {
		db.insertRecord("工资", yesterday, "7", "", 0);
		db.insertRecord("工资", today, "10", "", 0);
		db.insertRecord("奖金", today, "2.5", "", 0);
		// An outlay record dated today must stay out of the income totals.
		db.insertRecord("餐饮", today, "99", "", 1);
		IncomeRecord income = Robolectric.buildActivity(IncomeRecord.class).setup().get();

		ListView list = (ListView) income.findViewById(R.id.income_lv_list);
		assertEquals(0, income.switcher.getDisplayedChild());
		// Row 0 is the newest day: 10 + 2.5 gives 12.50, shown with two decimals, over two record
		// rows.
		View day = list.getAdapter().getView(0, null, list);
		assertEquals("今天", ((TextView) day.findViewById(R.id.income_item_date)).getText().toString());
		assertEquals("12.50", ((TextView) day.findViewById(R.id.income_item_income)).getText().toString());
		assertEquals(2, ((ViewGroup) day.findViewById(R.id.income_item_records)).getChildCount());
		// Row 1 holds yesterday's single 7.
		View before = list.getAdapter().getView(1, null, list);
		assertEquals("7.00", ((TextView) before.findViewById(R.id.income_item_income)).getText().toString());

		// the date bar: start today, query, yesterday's record is left out
		income.startDateView.performClick();
		// The start-date view opens a DatePickerDialog, read back as the latest dialog shown.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar now = Calendar.getInstance();
		picker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
		// Confirming posts work to the main looper, so the looper is drained before the view is
		// read.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(String.valueOf(today), income.startDateView.getText().toString());
		income.findViewById(R.id.datebar_tv_query).performClick();
		// With the start moved to today, the query leaves one day in listData.
		assertEquals(1, income.listData.size());

		((ViewGroup) income.findViewById(R.id.income_showtypebar)).getChildAt(1).performClick();
		// The type bar's second child shows the grid page, which lists the two records of the
		// queried day.
		assertEquals(1, income.switcher.getDisplayedChild());
		assertEquals(2, income.recordItems.size());
		// The choice is stored under key_income_styleindex, so a newly built IncomeRecord opens on
		// the grid too.
		assertEquals(1, AccountBook.getStore(income).getInt("key_income_styleindex", 0));
		IncomeRecord again = Robolectric.buildActivity(IncomeRecord.class).setup().get();
		assertEquals(1, again.switcher.getDisplayedChild());
	}

	/**
	 * The empty outlay list offers an add, and deleting from the detail popup updates both the
	 * database and the day totals.
	 */
	@Test
	public void outlayEmptyViewAddsAndDetailDeleteRemovesTheRecord() {
		ActivityController<OutlayRecord> controller = Robolectric.buildActivity(OutlayRecord.class).setup();
		OutlayRecord outlay = controller.get();
		// Clicking the empty view only starts the form with record type 1; nothing is stored yet.
		outlay.findViewById(R.id.outlay_tv_listempty).performClick();
		Intent add = shadowOf(outlay).getNextStartedActivity();
		assertEquals(AddOrEditRecord.class.getName(), add.getComponent().getClassName());
		assertEquals(1, add.getIntExtra("key_extra_recordtype", -1));

		db.insertRecord("餐饮", today, "30", "lunch", 1);
		db.insertRecord("交通", today, "5", "", 1);
		// Pausing and resuming reloads from the database, which is how rows inserted behind the
		// activity appear; 30 + 5 gives 35.00.
		controller.pause().resume();
		assertEquals("35.00", ((Map) outlay.dayItems.get(0)).get("Item_Outlay"));

		ListView grid = (ListView) outlay.findViewById(R.id.outlay_lv_grid);
		grid.performItemClick(null, 1, 1); // ids newest first: 餐饮 is the second row
		assertTrue(outlay.detailPopup.isShowing());
		assertEquals("30.00", ((TextView) outlay.detailPopupView.findViewById(R.id.outlaydetail_tv_money)).getText().toString());
		assertEquals("lunch", ((TextView) outlay.detailPopupView.findViewById(R.id.outlaydetail_tv_remark)).getText().toString());
		// Deleting closes the popup and refreshes the lists in place, with no resume needed.
		outlay.detailPopupView.findViewById(R.id.outlaydetail_tv_delete).performClick();

		assertEquals(str(R.string.alert_record_deletesuccess), toast());
		assertFalse(outlay.detailPopup.isShowing());
		assertEquals(0, db.countRecordsByInoutAndType(1, "餐饮"));
		assertEquals(1, outlay.recordItems.size());
		// The day total falls to the remaining 5.00.
		assertEquals("5.00", ((Map) outlay.dayItems.get(0)).get("Item_Outlay"));
	}

	/**
	 * Editing from the income detail reuses the add form: it opens filled in, hides the tab
	 * toolbar, and saves over the record instead of adding one.
	 */
	@Test
	public void editFromTheDetailPopupUpdatesTheRecord() {
		// The type is put in the type table as well as on the record.
		db.insertType("type_income", "工资");
		db.insertRecord("工资", today, "10", "old", 0);
		ActivityController<IncomeRecord> controller = Robolectric.buildActivity(IncomeRecord.class).setup();
		IncomeRecord income = controller.get();
		ListView list = (ListView) income.findViewById(R.id.income_lv_list);
		View day = list.getAdapter().getView(0, null, list);
		((ViewGroup) day.findViewById(R.id.income_item_records)).getChildAt(0).performClick();
		// The detail view opens on clicking a record row inside the day item; its edit button
		// starts the form with that record's data.
		income.detailView.findViewById(R.id.incomedetail_tv_edit).performClick();

		Intent edit = shadowOf(income).getNextStartedActivity();
		AddOrEditRecord form = form(edit);
		// In edit mode the income/outlay toolbar is gone, so the record's kind cannot change.
		assertEquals(View.GONE, form.findViewById(R.id.addreocrd_toolbar).getVisibility());
		assertEquals("工资", form.incomeTypeText.getText().toString());
		form.incomeMoneyEdit.setText("20");
		form.findViewById(R.id.addrecord_tv_submit).performClick();
		assertEquals(str(R.string.alert_income_savesuccess), toast());
		// Saving an edit finishes the form, while a successful add leaves it open.
		assertTrue(form.isFinishing());

		controller.pause().resume();
		// Still one record, so the save updated it; the day total shows the new 20.00.
		assertEquals(1, income.recordItems.size());
		assertEquals("20.00", ((Map) income.listData.get(0)).get("Item_Income"));
	}

	/**
	 * Inside the tab home the income tab must reload when shown again, not only when first
	 * created.
	 */
	@Test
	public void incomeTabShownAgainInTheHomeShowsRecordsAddedMeanwhile() {
		System.setProperty("http.proxyHost", "127.0.0.1"); // the home's weather: a closed port
		System.setProperty("http.proxyPort", "1");
		// The tab home hosts its tabs as embedded activities, read back later through its
		// LocalActivityManager.
		TabHome home = Robolectric.buildActivity(TabHome.class).setup().get();
		ViewGroup tabs = home.findViewById(R.id.accountbook_toolbar);
		tabs.getChildAt(1).performClick();
		// Showing tab 0 and then tab 1 again is the path under test; the record is inserted while
		// the income tab is hidden.
		tabs.getChildAt(0).performClick();
		db.insertRecord("工资", today, "10", "", 0);
		tabs.getChildAt(1).performClick();
		// Reloads posted to the main looper run before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) home.getLocalActivityManager().getCurrentActivity().findViewById(R.id.income_lv_list);
		// getChildAt reads the laid-out row, so this checks what is on screen rather than what the
		// adapter could build.
		assertEquals("10.00", ((TextView) list.getChildAt(0).findViewById(R.id.income_item_income)).getText().toString());
	}

	/**
	 * Presses OK on the module's confirmation popup, the step that actually carries out a delete.
	 */
	private static void confirm(BaseModule module) {
		module.confirmPopup.getContentView().findViewById(R.id.confirm_tv_ok).performClick();
	}

	/**
	 * The income type screen trims and checks names like the form does, and deleting a type first
	 * asks, stating how many records go with it.
	 */
	@Test
	public void incomeTypesAddAndDeleteWithTheirRecords() {
		IncomeType screen = Robolectric.buildActivity(IncomeType.class).setup().get();
		screen.addTypeEdit.setText("   ");
		screen.findViewById(R.id.addtype_iv_add).performClick();
		assertEquals(str(R.string.alert_incometype_typenotnull), toast());
		screen.addTypeEdit.setText(" 工资 ");
		screen.findViewById(R.id.addtype_iv_add).performClick();
		assertEquals(str(R.string.alert_incometype_addtypesuccess), toast());
		screen.addTypeEdit.setText("工资");
		screen.findViewById(R.id.addtype_iv_add).performClick();
		assertEquals(str(R.string.alert_incometype_typeexists), toast());
		// One type after three attempts: the blank name and the duplicate were both refused.
		assertEquals(1, screen.typeItems.size());

		db.insertRecord("工资", today, "10", "", 0);
		db.insertRecord("工资", yesterday, "7", "", 0);
		ListView list = (ListView) screen.findViewById(R.id.incometype_lv);
		// A fresh row from the adapter, so its delete button can be clicked without layout.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("工资", ((TextView) row.findViewById(R.id.incometype_item_tv_type)).getText().toString());
		row.findViewById(R.id.incometype_item_tv_delete).performClick();
		TextView msg = (TextView) screen.confirmPopup.getContentView().findViewById(R.id.confirm_tv_msg);
		// The message puts the record count, 2 here for today's and yesterday's, between two
		// resource strings.
		assertTrue(msg.getText().toString().contains(str(R.string.alert_type_isdelete1) + 2 + str(R.string.alert_type_isdelete2)));
		confirm(screen);

		assertEquals(str(R.string.alert_type_deletesuccess), toast());
		assertEquals(0, screen.typeItems.size());
		// Confirming removed the type and every income record of that type.
		assertEquals(0, db.countRecordsByInoutAndType(0, "工资"));
	}

	/**
	 * Deleting an outlay type also drops its budgets, which are keyed by type id and month.
	 */
	@Test
	public void outlayTypeDeleteAlsoRemovesItsBudgets() {
		OutlayType screen = Robolectric.buildActivity(OutlayType.class).setup().get();
		screen.typeInput.setText(" 餐饮 ");
		screen.findViewById(R.id.addtype_iv_add).performClick();
		assertEquals(str(R.string.alert_outlaytype_addtypesuccess), toast());
		// The type's database id, kept in the list item, is what budgets refer to.
		int id = (Integer) ((Map) screen.typeItems.get(0)).get("Item_Id");
		// Today is Y*10000 + M*100 + D, so integer division by 100 leaves Y*100 + M, the month key
		// budgets use.
		int month = today / 100;
		AccountDatabase budgets = new AccountDatabase(screen);
		budgets.insertBudget(id, month, 300);
		db.insertRecord("餐饮", today, "30", "", 1);

		ListView list = (ListView) screen.findViewById(R.id.outlaytype_lv);
		list.getAdapter().getView(0, null, list).findViewById(R.id.outlaytype_item_tv_delete).performClick();
		TextView msg = (TextView) screen.confirmPopup.getContentView().findViewById(R.id.confirm_tv_msg);
		// The type has one record, so the count in the message is 1.
		assertTrue(msg.getText().toString().contains(str(R.string.alert_type_isdelete1) + 1));
		confirm(screen);

		assertEquals(str(R.string.alert_type_deletesuccess), toast());
		assertEquals(0, screen.typeItems.size());
		assertEquals(0, db.countRecordsByInoutAndType(1, "餐饮"));
		// The budget row for that month and type id is gone as well.
		assertFalse(budgets.hasBudget(month, id));
	}
}
