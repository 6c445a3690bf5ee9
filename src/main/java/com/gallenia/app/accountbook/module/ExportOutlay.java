/*
 * A three-step wizard screen that exports database records within a chosen date range to a
 * spreadsheet file. currentStep (0 to 2) mirrors the ViewFlipper's shown child, so
 * showPreviousStep and showNextStep always move the flipper and the counter together, then call
 * updateStepViews to redraw the buttons and step highlights. initViews must run first: it sets the
 * layout, fills the date and path views, and attaches click listeners to the prev/next buttons and
 * date views. On the last step, showNextStep calls exportData. That method reads the dates, ticked
 * fields and path from the views, builds one map per cursor row and passes the list to
 * SheetExporter.exportSheet.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExportOutlay extends BaseModule {

	private TextView prevButton = null;
	private TextView nextButton = null;
	/**
	 * Its displayed child index must stay equal to currentStep; flipping it without updating the
	 * counter desynchronises validation and the step highlights.
	 */
	ViewFlipper viewFlipper = null;

	/**
	 * Indexed by currentStep, so its three entries match steps 0, 1 and 2.
	 */
	private int[] stepViewIds = {R.id.exportoutlay_tv_step1, R.id.exportoutlay_tv_step2, R.id.exportoutlay_tv_step3};
	
	TextView startDateView = null;
	TextView endDateView = null;
	/**
	 * initViews moves this to day 1 of the current month; endCalendar keeps the current time.
	 */
	Calendar startCalendar = Calendar.getInstance();
	Calendar endCalendar = Calendar.getInstance();
	
	CheckBox timeCheckBox = null;
	CheckBox moneyCheckBox = null;
	CheckBox typeCheckBox = null;
	CheckBox remarkCheckBox = null;
	
	int currentStep = 0;

	private TextView dirView = null;
	private AccountBookDatabase dbHelper = null;
	
	/**
	 * Set only in initViews, and only when external storage is mounted; step 2 validation checks
	 * that this directory exists.
	 */
	String exportDir = "";
	
	static void showPreviousStep(ExportOutlay outlay) {
		// At step 0 this does nothing, so the counter never goes below zero.
		if (outlay.currentStep > 0) {
			outlay.viewFlipper.showPrevious();
			outlay.currentStep--;
			outlay.updateStepViews();
		}
	}
	
	// Validates the current step, then moves on or runs the export on the last step
	static void showNextStep(ExportOutlay outlay) {
		// Starts true, so step 0 has no checks and always advances; any step outside 0 to 2 falls
		// to default and does nothing.
		boolean stepValid = true;
		switch (outlay.currentStep) {
		case 0:
			break;
		case 1:
			// At least one of the four fields must be ticked, or there would be no column to
			// export.
			if (!outlay.timeCheckBox.isChecked() && !outlay.moneyCheckBox.isChecked()
					&& !outlay.typeCheckBox.isChecked() && !outlay.remarkCheckBox.isChecked()) {
				outlay.showToast(R.string.alert_export_chooseexportitem);
				stepValid = false;
			}
			break;
		case 2:
			// This checks the storage root in exportDir, not the full file path shown in dirView.
			if (!new File(outlay.exportDir).exists()) {
				outlay.showToast(R.string.alert_export_dirnotexists);
				stepValid = false;
			}
			break;
		default:
			stepValid = false;
			break;
		}
		
		if (stepValid) {
			// Steps 0 and 1 advance; step 2 runs the export and stays on step 2, so pressing next
			// again exports again.
			if (outlay.currentStep < 2) {
				outlay.viewFlipper.showNext();
				outlay.currentStep++;
				outlay.updateStepViews();
			}
			else if (outlay.currentStep == 2) {
				// Storage state is checked again here because it can change after initViews read
				// it.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					if (outlay.exportData()) {
						outlay.showToast(R.string.alert_export_success);
					}
					else {
						outlay.showToast(R.string.alert_export_fail);
					}
				}
				else {
					outlay.showToast(R.string.alert_export_unavailablesdcard);
				}
			}
		}
	}
	
	boolean exportData() {
		// The full target path as shown, e.g. exportDir + "/" + base name + ".xls".
		String filePath = this.dirView.getText().toString();
		List<String> showFields = new ArrayList<String>();
		
		String startDate = this.startDateView.getText().toString();
		String endDate = this.endDateView.getText().toString();
		// The query bounds come from the displayed date text, so they follow whatever the date
		// views currently show.
		int startDateInt = DateUtil.toDayInt(startDate);
		int endDateInt = DateUtil.toDayInt(endDate);
		
		// Fields are added in the order date, type, money, remark, whatever order the boxes were
		// ticked; this list goes to exportSheet with the rows.
		if (timeCheckBox.isChecked()) {
			showFields.add("Item_Date");
		}
		
		if (typeCheckBox.isChecked()) {
			showFields.add("Item_Type");
		}
		
		if (moneyCheckBox.isChecked()) {
			showFields.add("Item_Money");
		}
		
		if (remarkCheckBox.isChecked()) {
			showFields.add("Item_Remark");
		}
		
		// Passes inout flag 1 and the two day bounds.
		Cursor queryCursor = dbHelper.queryRecordsByInoutBetween(1, startDateInt, endDateInt);
		
		List<Map<String, Object>> data = new ArrayList<Map<String,Object>>();
		
		Map<String, Object> rowItemData;
		// A null cursor leaves data empty, and exportSheet is still called with no rows.
		if (queryCursor != null) {
			// moveToFirst handles row one and the while loop continues from there, so no row is
			// skipped; on an empty cursor both calls return false.
			if (queryCursor.moveToFirst()) {
				int timeIdx = queryCursor.getColumnIndex("record_time");
				int typeIdx = queryCursor.getColumnIndex("record_type");
				int remarkIdx = queryCursor.getColumnIndex("record_remark");
				int moneyIdx = queryCursor.getColumnIndex("record_money");
				
				int time = queryCursor.getInt(timeIdx);
				String type = queryCursor.getString(typeIdx);
				String remark = queryCursor.getString(remarkIdx);
				String money = queryCursor.getString(moneyIdx);
				
			    // Each map always holds all four keys; showFields decides which of them are
			    // exported.
			    rowItemData = new HashMap<String, Object>();
			    rowItemData.put("Item_Date", DateUtil.toChineseDate(String.valueOf(time)));
			    rowItemData.put("Item_Money", money);
			    rowItemData.put("Item_Type", type);
			    rowItemData.put("Item_Remark", remark); 
			    
			    data.add(rowItemData);
			}
			
		    while (queryCursor.moveToNext()) {
		    	int timeIdx = queryCursor.getColumnIndex("record_time");
				int typeIdx = queryCursor.getColumnIndex("record_type");
				int remarkIdx = queryCursor.getColumnIndex("record_remark");
				int moneyIdx = queryCursor.getColumnIndex("record_money");
				
				int time = queryCursor.getInt(timeIdx);
				String type = queryCursor.getString(typeIdx);
				String remark = queryCursor.getString(remarkIdx);
				String money = queryCursor.getString(moneyIdx);
				
	            rowItemData = new HashMap<String, Object>();
	            rowItemData.put("Item_Date", DateUtil.toChineseDate(String.valueOf(time)));
	            rowItemData.put("Item_Money", money);
			    rowItemData.put("Item_Type", type);
			    rowItemData.put("Item_Remark", remark); 
			    
			    data.add(rowItemData);
		    }
			
			queryCursor.close();
		}
		
		// The helper is closed after every export attempt, whether or not rows were found.
		dbHelper.close();
		
		// The same string resource as the file base name built in initViews.
		String sheetName = this.getResources().getString(R.string.export_txt_myoutlay);
		
		return SheetExporter.exportSheet(filePath, sheetName, data, showFields);
	}
	
	/**
	 * At step 0 prev is hidden; at step 2 next is relabelled to the export text. In every step
	 * only the indicator at currentStep is highlighted.
	 */
	void updateStepViews() {
		if (currentStep == 0) {
			prevButton.setVisibility(View.INVISIBLE);
			
			nextButton.setVisibility(View.VISIBLE);
			nextButton.setText(R.string.export_txt_nextstep);
			
			for (int i = 0; i < stepViewIds.length; i++) {
				TextView stepView = (TextView) findViewById(stepViewIds[i]);
				if (i == currentStep) {
					stepView.setBackgroundResource(R.drawable.shape_square_lightblue);
				}
				else {
					// A null background clears the highlight left by an earlier step.
					stepView.setBackgroundDrawable(null);
				}
			}
			
		}
		else if (currentStep == 1) {
			prevButton.setVisibility(View.VISIBLE);
			prevButton.setText(R.string.export_txt_prevstep);
			
			nextButton.setVisibility(View.VISIBLE);
			nextButton.setText(R.string.export_txt_nextstep);
			
			for (int i = 0; i < stepViewIds.length; i++) {
				TextView stepView = (TextView) findViewById(stepViewIds[i]);
				if (i == currentStep) {
					stepView.setBackgroundResource(R.drawable.shape_square_lightblue);
				}
				else {
					stepView.setBackgroundDrawable(null);
				}
			}
		}
		else if (currentStep == 2) {
			prevButton.setVisibility(View.VISIBLE);
			prevButton.setText(R.string.export_txt_prevstep);
			
			nextButton.setVisibility(View.VISIBLE);
			nextButton.setText(R.string.export_txt);
			
			for (int i = 0; i < stepViewIds.length; i++) {
				TextView stepView = (TextView) findViewById(stepViewIds[i]);
				if (i == currentStep) {
					stepView.setBackgroundResource(R.drawable.shape_square_lightblue);
				}
				else {
					stepView.setBackgroundDrawable(null);
				}
			}
		}
	}
	
	@Override
	public final void initViews() {
		// The layout must be set before any findViewById call below, or they find nothing.
		this.setContentLayout(R.layout.layout_exportoutlay);
		
		dbHelper = new AccountBookDatabase(this);
		
		viewFlipper = (ViewFlipper) findViewById(R.id.exportoutlay_vf);
		
		prevButton = (TextView) findViewById(R.id.exportoutlay_tv_prev);
		// Views missing from the layout are skipped, so no listener is attached to them.
		if (prevButton != null) {
			prevButton.setOnClickListener(new ExportOutlayBackListener(this));
		}
		nextButton = (TextView) findViewById(R.id.exportoutlay_tv_next);
		if (nextButton != null) {
			nextButton.setOnClickListener(new ExportOutlayNextListener(this));
		}
		
		startDateView = (TextView) findViewById(R.id.exportoutlay_tv_startdate);
		if (startDateView != null) {
			// exportData passes this displayed text to DateUtil.toDayInt, so changing the pattern
			// changes what that method receives.
			SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
			
			// For example, on the 17th the start shows the 1st of this month and the end shows the
			// 17th.
			startCalendar.set(Calendar.DAY_OF_MONTH, 1);
			
			String dateStr = df.format(startCalendar.getTime());
			startDateView.setText(dateStr);
			
			startDateView.setOnClickListener(new ExportOutlayStartDateListener(this));
		}
		
		endDateView = (TextView) findViewById(R.id.exportoutlay_tv_enddate);
		if (endDateView != null) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
			String dateStr = df.format(endCalendar.getTime());
			endDateView.setText(dateStr);
			
			endDateView.setOnClickListener(new ExportOutlayEndDateListener(this));
		}
		
		// Unlike the views above, these are not null-checked; showNextStep and exportData use them
		// directly.
		timeCheckBox = (CheckBox) findViewById(R.id.exportoutlay_cb_time);
		moneyCheckBox = (CheckBox) findViewById(R.id.exportoutlay_cb_money);
		typeCheckBox = (CheckBox) findViewById(R.id.exportoutlay_cb_type);
		remarkCheckBox = (CheckBox) findViewById(R.id.exportoutlay_cb_remark);
		
		dirView = (TextView) findViewById(R.id.exportoutlay_tv_dir);
		if (dirView != null) {
			String sdStatus = Environment.getExternalStorageState(); 
			// If storage is not mounted, dirView keeps its layout text and exportDir stays unset.
			if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
				exportDir = Environment.getExternalStorageDirectory().getAbsolutePath();
				String fileBaseName = this.getResources().getString(R.string.export_txt_myoutlay);
				dirView.setText(exportDir + "/" + fileBaseName + ".xls");
			}
		}
	}

	@Override
	public final String getModuleTitle() {
		return this.getResources().getString(R.string.module_title_exportoutlay);
	}

}
