/*
 * Walks the user through a three-step export of records to a spreadsheet file, with one
 * ViewFlipper page per step and a step counter that prevStep and nextStep move together with the
 * flipper. initViews sets the date range to the first of the current month through today and, when
 * external storage is mounted, a target file path on the storage root. nextStep checks the current
 * page before moving on: step 1 needs at least one ticked column and step 2 needs exportDir to
 * exist. On the last step it calls exportToExcel, which queries records in the chosen date range,
 * turns each into a map of display strings and hands them with the ticked column keys to
 * SheetExporter. refreshStepUi redraws the buttons and step markers after every move.
 */
package com.gallenia.app.accountbook.module;

import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.util.DateUtil;
import com.gallenia.app.accountbook.util.SheetExporter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从数据库中导出数据到Excel表格中
 */
public class ExportIncome extends BaseModule {
	private TextView prevButton = null;
	private TextView nextButton = null;

	ViewFlipper flipper = null;

	/**
	 * One marker view per step, in step order; refreshStepUi highlights the entry whose index
	 * equals step.
	 */
	private int[] stepViewIds = new int[] { R.id.exportincome_tv_step1, R.id.exportincome_tv_step2,
			R.id.exportincome_tv_step3 };

	// 报表日期
	TextView startDateView = null;
	TextView endDateView = null;

	Calendar startCalendar = Calendar.getInstance();
	Calendar endCalendar = Calendar.getInstance();

	// 显示在报表中的内容
	CheckBox timeCheck = null;
	CheckBox moneyCheck = null;
	CheckBox typeCheck = null;
	CheckBox remarkCheck = null;

	/**
	 * Current page, 0 to 2; it changes only together with a flipper move, so the two agree.
	 */
	int step = 0;

	// 导出文件存放的路径
	private TextView dirView = null;

	private AccountBookDatabase database = null;

	// Excel文件存放的位置
	String exportDir = "";

	// 返回上一步
	void prevStep() {
		if (step > 0) {
			// The flipper and counter move back only when step is above 0, so page 0 cannot be
			// left backwards.
			flipper.showPrevious();
			step--;
			refreshStepUi();
		}
	}

	// 检查当前步骤后进入下一步，最后一步时执行导出
	void nextStep() {
		boolean valid = true;
		// Step 0 has no check, and any step outside 0 to 2 counts as invalid.
		if (step >= 0 && step <= 2) {
			if (step == 1) {
				if (!timeCheck.isChecked() && !moneyCheck.isChecked() && !typeCheck.isChecked()
						&& !remarkCheck.isChecked()) {
					showToast(R.string.alert_export_chooseexportitem);
					valid = false;
				}
			} else if (step == 2) {
				// This checks exportDir, the storage root set in initViews, not the full file path
				// shown in dirView.
				if (!new File(exportDir).exists()) {
					showToast(R.string.alert_export_dirnotexists);
					valid = false;
				}
			}
		} else {
			valid = false;
		}
		if (valid) {
			// Steps 0 and 1 only advance; step 2 is the last page, where the next button exports
			// instead.
			if (step < 2) {
				flipper.showNext();
				step++;
				refreshStepUi();
			} else if (step == 2) {
				// Storage is checked again at export time, because it may have been unmounted
				// since initViews.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					if (exportToExcel()) {
						showToast(R.string.alert_export_success);
					} else {
						showToast(R.string.alert_export_fail);
					}
				} else {
					showToast(R.string.alert_export_unavailablesdcard);
				}
			}
		}
	}

	final boolean exportToExcel() {
		// 文件存放路径
		String dir = dirView.getText().toString();
		// 报表表头
		List columns = new ArrayList();
		// 开始时间
		String startDate = startDateView.getText().toString();
		// 结束时间
		String endDate = endDateView.getText().toString();
		// The texts must be in the format the date views show, as set in initViews.
		int start = DateUtil.toDayInt(startDate);
		int end = DateUtil.toDayInt(endDate);
		// 用户选中导出的报表表头
		if (timeCheck.isChecked()) {
			columns.add("Item_Date");
		}
		if (typeCheck.isChecked()) {
			columns.add("Item_Type");
		}
		if (moneyCheck.isChecked()) {
			columns.add("Item_Money");
		}
		if (remarkCheck.isChecked()) {
			columns.add("Item_Remark");
		}
		Cursor cursor = database.queryRecordsByInoutBetween(0, start, end);

		List records = new ArrayList();

		if (cursor != null) {
			Map record = null;
			if (cursor.moveToFirst()) {
				// Every record map gets all four keys whatever was ticked, and the column list
				// chooses among them.
				record = new HashMap();
				int time = cursor.getInt(cursor.getColumnIndex("record_time"));
				String type = cursor.getString(cursor.getColumnIndex("record_type"));
				String remark = cursor.getString(cursor.getColumnIndex("record_remark"));
				String money = cursor.getString(cursor.getColumnIndex("record_money"));
				record.put("Item_Date", DateUtil.toChineseDate(String.valueOf(time)));
				record.put("Item_Money", money);
				record.put("Item_Type", type);
				record.put("Item_Remark", remark);
				records.add(record);
			}
			while (cursor.moveToNext()) {
				record = new HashMap();
				int time = cursor.getInt(cursor.getColumnIndex("record_time"));
				String type = cursor.getString(cursor.getColumnIndex("record_type"));
				String remark = cursor.getString(cursor.getColumnIndex("record_remark"));
				String money = cursor.getString(cursor.getColumnIndex("record_money"));
				record.put("Item_Date", DateUtil.toChineseDate(String.valueOf(time)));
				record.put("Item_Money", money);
				record.put("Item_Type", type);
				record.put("Item_Remark", remark);
				records.add(record);
			}
			cursor.close();
		}
		// The database is closed once the rows are copied into maps, before the file is written.
		database.close();

		return SheetExporter.exportSheet(dir, getResources().getString(R.string.export_txt_myincome), records,
				columns);
	}

	final void refreshStepUi() {
		// The three branches differ only in the buttons: step 0 hides the back button and step 2
		// relabels next as export. Each lights the marker at index step and clears the others,
		// e.g. step 1 lights the second marker; any other step value changes nothing.
		if (step == 0) {
			prevButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			nextButton.setText(R.string.export_txt_nextstep);

			for (int i = 0; i < stepViewIds.length; i++) {
				TextView view = (TextView) findViewById(stepViewIds[i]);
				if (i == step) {
					view.setBackgroundResource(R.drawable.shape_square_lightblue);
				} else {
					view.setBackgroundDrawable(null);
				}
			}

		} else if (step == 1) {
			prevButton.setVisibility(View.VISIBLE);
			prevButton.setText(R.string.export_txt_prevstep);
			nextButton.setVisibility(View.VISIBLE);
			nextButton.setText(R.string.export_txt_nextstep);

			for (int i = 0; i < stepViewIds.length; i++) {
				TextView view = (TextView) findViewById(stepViewIds[i]);
				if (i == step) {
					view.setBackgroundResource(R.drawable.shape_square_lightblue);
				} else {
					view.setBackgroundDrawable(null);
				}
			}
		} else if (step == 2) {
			prevButton.setVisibility(View.VISIBLE);
			prevButton.setText(R.string.export_txt_prevstep);
			nextButton.setVisibility(View.VISIBLE);
			nextButton.setText(R.string.export_txt);

			for (int i = 0; i < stepViewIds.length; i++) {
				TextView view = (TextView) findViewById(stepViewIds[i]);
				if (i == step) {
					view.setBackgroundResource(R.drawable.shape_square_lightblue);
				} else {
					view.setBackgroundDrawable(null);
				}
			}
		}
	}

	@Override
	public final void initViews() {
		setContentLayout(R.layout.layout_exportincome);
		database = new AccountBookDatabase(this);

		flipper = (ViewFlipper) findViewById(R.id.exportincome_vf);

		prevButton = (TextView) findViewById(R.id.exportincome_tv_prev);
		if (prevButton != null) {
			prevButton.setOnClickListener(new ExportIncomeBackListener(this));
		}
		nextButton = (TextView) findViewById(R.id.exportincome_tv_next);
		if (nextButton != null) {
			nextButton.setOnClickListener(new ExportIncomeNextListener(this));
		}

		startDateView = (TextView) findViewById(R.id.exportincome_tv_startdate);
		if (startDateView != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			// The start date is day 1 of the current month, and the end date below is today.
			startCalendar.set(Calendar.DAY_OF_MONTH, 1);
			Date date = startCalendar.getTime();
			String startDate = sdf.format(date);
			startDateView.setText(startDate);
			startDateView.setOnClickListener(new ExportIncomeStartDateListener(this));
		}
		endDateView = (TextView) findViewById(R.id.exportincome_tv_enddate);
		if (endDateView != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			Date date = endCalendar.getTime();
			String endDate = sdf.format(date);
			endDateView.setText(endDate);
			endDateView.setOnClickListener(new ExportIncomeEndDateListener(this));
		}

		timeCheck = (CheckBox) findViewById(R.id.exportincome_cb_time);
		moneyCheck = (CheckBox) findViewById(R.id.exportincome_cb_money);
		typeCheck = (CheckBox) findViewById(R.id.exportincome_cb_type);
		remarkCheck = (CheckBox) findViewById(R.id.exportincome_cb_remark);

		dirView = (TextView) findViewById(R.id.exportincome_tv_dir);
		String state=Environment.getExternalStorageState();
		// 获取SD卡的目录
		if (dirView != null && state.equals(Environment.MEDIA_MOUNTED)) {
			exportDir = Environment.getExternalStorageDirectory().getAbsolutePath();
			String fileName = getResources().getString(R.string.export_txt_myincome);
			dirView.setText(exportDir + "/" + fileName + ".xls");
		}
	}

	@Override
	public final String getModuleTitle() {
		return getResources().getString(R.string.module_title_exportincome);
	}
}
