/*
 * Drives the income export wizard of ExportIncome through its own views under Robolectric. The
 * data path runs from seeding records, to picking a date range in DatePickerDialogs, to stepping
 * through the wizard pages with the next button, to reading the written .xls back with jxl. The
 * helpers work on the shared main looper, which has to be idled before toasts or dialog callbacks
 * become visible. One test covers a successful export, one the rule that at least one column must
 * be checked, and one the case of missing external storage.
 */
package com.gallenia.app.accountbook.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The export wizard (Settings → export income), clicked through its own views.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

	/**
	 * Reads the latest toast through its alertdlg_text TextView, so it only works for toasts built
	 * on that layout.
	 */
	private static String toastText() {
		// Idles the main looper first so a toast posted by the click is already shown when it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.alertdlg_text)).getText().toString();
	}

	private static void click(ExportIncome export, int id) {
		export.findViewById(id).performClick();
	}

	/** Taps a date field and sets the picker it opens. */
	private static void pick(ExportIncome export, int id, int year, int month, int dayOfMonth) {
		click(export, id);
		// Assumes the click opened a DatePickerDialog; if the latest dialog is anything else, the
		// cast throws.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based like the Calendar constants, so Calendar.MARCH is 2.
		picker.updateDate(year, month, dayOfMonth);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the positive-button listener write the chosen date into the field before the
		// caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void exportsTheIncomeOfTheRangeWithTheCheckedColumns() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AccountBookDatabase db = new AccountBookDatabase(RuntimeEnvironment.getApplication());
		// Arguments are type, date as a yyyyMMdd int, amount as text, remark, and a flag; flag 0
		// rows in March reach the sheet, while the flag 1 row (餐饮) does not.
		db.insertRecord("工资", 20240305, "5000.5", "月薪", 0);
		db.insertRecord("奖金", 20240320, "300.25", "", 0);
		db.insertRecord("餐饮", 20240310, "12.5", "", 1);
		db.insertRecord("工资", 20240401, "4000.5", "", 0);
		db.close();

		ExportIncome export = Robolectric.buildActivity(ExportIncome.class).setup().get();
		TextView start = export.findViewById(R.id.exportincome_tv_startdate);
		// The start date defaults to the first day of the current month.
		assertEquals(new SimpleDateFormat("yyyy年MM月01日").format(new Date()), start.getText().toString());
		pick(export, R.id.exportincome_tv_startdate, 2024, Calendar.MARCH, 1);
		pick(export, R.id.exportincome_tv_enddate, 2024, Calendar.MARCH, 31);
		assertEquals("2024年03月01日", start.getText().toString());
		// The first next moves to the column page; the remark box starts checked, so this click
		// unchecks it and leaves time, type and money.
		click(export, R.id.exportincome_tv_next);
		click(export, R.id.exportincome_cb_remark);
		click(export, R.id.exportincome_tv_next);
		String path = ((TextView) export.findViewById(R.id.exportincome_tv_dir)).getText().toString();
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/我的收入.xls", path);
		// The third next writes the file.
		click(export, R.id.exportincome_tv_next);
		assertEquals("导出成功", toastText());

		Workbook book = Workbook.getWorkbook(new File(path));
		Sheet sheet = book.getSheet("我的收入");
		// Two rows remain: the 20240401 record falls outside March, and the flag 1 record is left
		// out; row 0 already holds data, so there is no header row.
		assertEquals(2, sheet.getRows());
		assertEquals(3, sheet.getColumns());
		// Rows come newest first: March 20 comes before March 5.
		assertEquals("2024年03月20日", sheet.getCell(0, 0).getContents());
		assertEquals("奖金", sheet.getCell(1, 0).getContents());
		// Amounts are written as the stored text, so "300.25" comes back unchanged.
		assertEquals("300.25", sheet.getCell(2, 0).getContents());
		assertEquals("2024年03月05日", sheet.getCell(0, 1).getContents());
		assertEquals("工资", sheet.getCell(1, 1).getContents());
		assertEquals("5000.5", sheet.getCell(2, 1).getContents());
		book.close();
	}

	@Test
	public void refusesToGoOnWithNoFieldChecked() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ExportIncome export = Robolectric.buildActivity(ExportIncome.class).setup().get();
		// One next reaches the column page, which is child 1 of the flipper.
		click(export, R.id.exportincome_tv_next);
		for (int id : new int[] { R.id.exportincome_cb_time, R.id.exportincome_cb_type, R.id.exportincome_cb_money,
				R.id.exportincome_cb_remark }) {
			click(export, id);
			// Each box starts checked, so a single click leaves it unchecked.
			assertFalse(((CheckBox) export.findViewById(id)).isChecked());
		}
		click(export, R.id.exportincome_tv_next);
		assertEquals("请至少选择一项导出内容", toastText());
		// The refusal keeps the wizard on the column page.
		assertEquals(1, ((ViewFlipper) export.findViewById(R.id.exportincome_vf)).getDisplayedChild());
	}

	@Test
	public void withoutExternalStorageTheExportStopsWithItsAlert() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ExportIncome export = Robolectric.buildActivity(ExportIncome.class).setup().get();
		// With storage removed, the directory field stays empty.
		assertEquals("", ((TextView) export.findViewById(R.id.exportincome_tv_dir)).getText().toString());
		// Three nexts reach the final step, which reports the missing directory instead of
		// writing.
		click(export, R.id.exportincome_tv_next);
		click(export, R.id.exportincome_tv_next);
		click(export, R.id.exportincome_tv_next);
		assertEquals("导出目录不存在", toastText());
	}
}
