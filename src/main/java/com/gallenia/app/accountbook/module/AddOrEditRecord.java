/*
 * Drives one screen for entering or editing a money record. It holds an income form and an outlay
 * form in a ViewSwitcher whose child index equals recordType (0 income, 1 outlay). initViews finds
 * the views, builds the two toolbar tabs and attaches listener objects that each receive this
 * screen. handleIntent needs those views and the database; it picks the form and, when a record id
 * is given, fills that form from the database. The type pickers are popups built on first use over
 * the incomeTypes and outlayTypes lists, and onResume refills those lists from the database and
 * notifies any adapter already built.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.util.DateUtil;
import com.gallenia.libs.view.bar.ToolBar;
import com.gallenia.libs.view.widget.LinedEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddOrEditRecord extends BaseModule {
	private ToolBar toolBar = null;
	/**
	 * Shows child 0 for the income form and child 1 for the outlay form; handleIntent indexes it
	 * directly with recordType.
	 */
	ViewSwitcher typeSwitcher = null;

	// 0: 收入, 1: 支出
	int recordType = 0;

	PopupWindow incomeTypePopup = null;
	TextView incomeTypeText = null;
	TextView incomeDateText = null;
	EditText incomeMoneyEdit = null;
	LinedEditText incomeRemarkEdit = null;

	PopupWindow outlayTypePopup = null;
	TextView outlayTypeText = null;
	TextView outlayDateText = null;
	EditText outlayMoneyEdit = null;
	LinedEditText outlayRemarkEdit = null;

	AccountBookDatabase database = null;

	Calendar incomeCalendar = Calendar.getInstance();
	Calendar outlayCalendar = Calendar.getInstance();

	private TextView submitButton = null;
	private TextView clearButton = null;
	private TextView manageIncomeTypeButton = null;
	private TextView manageOutlayTypeButton = null;

	/**
	 * Backing lists are shared by reference with the popup adapters, so onResume can refill them
	 * in place and the adapters see the change after notifyDataSetChanged.
	 */
	List incomeTypes = new ArrayList();
	List outlayTypes = new ArrayList();
	/**
	 * These stay null until the matching popup is first shown, which is why onResume checks them
	 * before notifying.
	 */
	RecordTypeAdapter incomeAdapter = null;
	RecordTypeAdapter outlayAdapter = null;

	/**
	 * -1 means a new record; any other value comes from the extra_key_recordid extra and puts the
	 * screen in edit mode.
	 */
	int recordId = -1;

	// 显示或隐藏收入类型选择弹窗，首次调用时创建弹窗
	static void showIncomeTypePopup(AddOrEditRecord record, TextView anchor) {
		// The popup is built once and kept on the screen; later calls only show or dismiss it.
		if (record.incomeTypePopup == null) {
			Display display = record.getWindow().getWindowManager()
					.getDefaultDisplay();
			record.incomeTypePopup = new PopupWindow(record);
			record.incomeTypePopup.setFocusable(true);
			record.incomeTypePopup.setOutsideTouchable(true);
			// Half the display in each direction, e.g. 240 by 400 on a 480 by 800 screen.
			record.incomeTypePopup.setWidth(display.getWidth() / 2);
			record.incomeTypePopup.setHeight(display.getHeight() / 2);
			record.incomeTypePopup.setBackgroundDrawable(record.getResources()
					.getDrawable(R.drawable.shape_square_lightblue));
			record.incomeTypePopup.setAnimationStyle(R.style.popwin_show_style);
			ListView typeList = new ListView(record);
			// The adapter reads incomeTypes directly, so its rows are whatever onResume last
			// loaded.
			record.incomeAdapter = new RecordTypeAdapter(record,
					record.incomeTypes);
			typeList.setSelector(record.getResources().getDrawable(
					R.drawable.selector_tabitem_income));
			typeList.setCacheColorHint(record.getResources().getColor(
					R.color.transparent));
			typeList.setOnItemClickListener(new IncomeTypeItemClickListener(
					record, anchor));
			View footer = record.getLayoutInflater().inflate(
					R.layout.layout_footer_addtype, null);
			// The footer with an entry field and an add icon sits below the type rows. It is added
			// before setAdapter, which older Android ListView versions require.
			typeList.addFooterView(footer);
			typeList.setAdapter(record.incomeAdapter);
			EditText addTypeEdit = (EditText) footer
					.findViewById(R.id.addtype_edt_add);
			((ImageView) footer.findViewById(R.id.addtype_iv_add))
					.setOnClickListener(new AddIncomeTypeListener(record,
							addTypeEdit));
			record.incomeTypePopup.setContentView(typeList);
		}
		// A shown popup is dismissed; a hidden one is centred in the anchor's window.
		if (!record.incomeTypePopup.isShowing()) {
			record.incomeTypePopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		} else {
			record.incomeTypePopup.dismiss();
		}
	}

	// 显示或隐藏支出类型选择弹窗，首次调用时创建弹窗
	static void showOutlayTypePopup(AddOrEditRecord record, TextView anchor) {
		// Same lazy build and toggle as the income popup, but over outlayTypes and outlayAdapter,
		// with an AddOutlayTypeFromRecordListener on the footer's add icon.
		if (record.outlayTypePopup == null) {
			Display display = record.getWindow().getWindowManager()
					.getDefaultDisplay();
			record.outlayTypePopup = new PopupWindow(record);
			record.outlayTypePopup.setFocusable(true);
			record.outlayTypePopup.setOutsideTouchable(true);
			record.outlayTypePopup.setWidth(display.getWidth() / 2);
			record.outlayTypePopup.setHeight(display.getHeight() / 2);
			record.outlayTypePopup.setBackgroundDrawable(record.getResources()
					.getDrawable(R.drawable.shape_square_lightblue));
			record.outlayTypePopup.setAnimationStyle(R.style.popwin_show_style);
			ListView typeList = new ListView(record);
			record.outlayAdapter = new RecordTypeAdapter(record,
					record.outlayTypes);
			typeList.setSelector(record.getResources().getDrawable(
					R.drawable.selector_tabitem_income));
			typeList.setCacheColorHint(record.getResources().getColor(
					R.color.transparent));
			typeList.setOnItemClickListener(new OutlayTypeItemClickListener(
					record, anchor));
			View footer = record.getLayoutInflater().inflate(
					R.layout.layout_footer_addtype, null);
			typeList.addFooterView(footer);
			typeList.setAdapter(record.outlayAdapter);
			EditText addTypeEdit = (EditText) footer
					.findViewById(R.id.addtype_edt_add);
			((ImageView) footer.findViewById(R.id.addtype_iv_add))
					.setOnClickListener(new AddOutlayTypeFromRecordListener(record,
							addTypeEdit));
			record.outlayTypePopup.setContentView(typeList);
		}
		if (!record.outlayTypePopup.isShowing()) {
			record.outlayTypePopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		} else {
			record.outlayTypePopup.dismiss();
		}
	}

	/**
	 * Clears the amount and remark but keeps the chosen type and date, then puts focus back in the
	 * amount field for the next entry.
	 */
	static void resetIncomeForm(AddOrEditRecord record) {
		record.incomeMoneyEdit.setText("");
		record.incomeRemarkEdit.setText("");
		record.incomeMoneyEdit.requestFocus();
	}

	private ArrayList loadIncomeTypes() {
		ArrayList list = new ArrayList();
		// Column 1 of each row holds the type name. moveToFirst takes the first row and the loop
		// takes the rest, so an empty result gives an empty list, as does a null cursor.
		Cursor cursor = database.queryTypes("type_income");
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				String typeName = cursor.getString(1);
				list.add(typeName);
			}
			while (cursor.moveToNext()) {
				String typeName = cursor.getString(1);
				list.add(typeName);
			}
			cursor.close();
		}
		// Closes the database after every load; onResume calls each loader twice on every resume.
		database.close();

		return list;
	}

	static void resetOutlayForm(AddOrEditRecord record) {
		record.outlayMoneyEdit.setText("");
		record.outlayRemarkEdit.setText("");
		record.outlayMoneyEdit.requestFocus();
	}

	private ArrayList loadOutlayTypes() {
		ArrayList list = new ArrayList();
		Cursor cursor = database.queryTypes("type_outlay");
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				String typeName = cursor.getString(1);
				list.add(typeName);
			}
			while (cursor.moveToNext()) {
				String typeName = cursor.getString(1);
				list.add(typeName);
			}
			cursor.close();
		}
		database.close();

		return list;
	}

	@Override
	public final void handleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// Without key_extra_recordtype, recordType keeps its current value, 0 on a fresh
			// screen, so the income form is shown and filled.
			if (extras.containsKey("key_extra_recordtype")) {
				recordType = extras.getInt("key_extra_recordtype");
				typeSwitcher.setDisplayedChild(recordType);
			}

			// Edit mode starts only when extra_key_recordid is present.
			if (extras.containsKey("extra_key_recordid")) {
				recordId = extras.getInt("extra_key_recordid");
				// Hides the income and outlay tabs while editing, so the record stays in the form
				// chosen by recordType.
				toolBar.setVisibility(View.GONE);
				// The record is read into the form that matches recordType. A value other than 0
				// or 1 loads nothing, but the button and title below are still set.
				if (recordType == 0) {
					Cursor cursor = database.queryRecordById(recordId);
					if (cursor != null) {
						String recordTypeStr = cursor.getString(cursor
								.getColumnIndex("record_type"));
						String recordMoney = cursor.getString(cursor
								.getColumnIndex("record_money"));
						int recordTime = cursor.getInt(cursor
								.getColumnIndex("record_time"));
						String recordRemark = cursor.getString(cursor
								.getColumnIndex("record_remark"));

						incomeTypeText.setText(recordTypeStr);
						incomeDateText.setText(DateUtil.toChineseDate(String
								.valueOf(recordTime)));
						incomeMoneyEdit.setText(recordMoney);
						incomeRemarkEdit.setText(recordRemark);

						cursor.close();
					}
					database.close();
				} else if (recordType == 1) {
					Cursor cursor = database.queryRecordById(recordId);
					if (cursor != null) {
						String recordTypeStr = cursor.getString(cursor
								.getColumnIndex("record_type"));
						String recordMoney = cursor.getString(cursor
								.getColumnIndex("record_money"));
						int recordTime = cursor.getInt(cursor
								.getColumnIndex("record_time"));
						String recordRemark = cursor.getString(cursor
								.getColumnIndex("record_remark"));

						outlayTypeText.setText(recordTypeStr);
						outlayDateText.setText(DateUtil.toChineseDate(String
								.valueOf(recordTime)));
						outlayMoneyEdit.setText(recordMoney);
						outlayRemarkEdit.setText(recordRemark);

						cursor.close();
					}
					database.close();
				}

				// If the extra itself carries -1, the screen stays in add mode with the submit
				// label.
				if (recordId != -1) {
					submitButton.setText(R.string.btn_save);
					setTitleText(getResources().getString(
							R.string.module_title_editrecord));
				} else {
					submitButton.setText(R.string.btn_submit);
					setTitleText(getModuleTitle());
				}
			}
		}
	}

	@Override
	public final void refresh() {
	}

	@Override
	public final void initViews() {
		setContentLayout(R.layout.layout_addrecord);

		if (database == null) {
			database = new AccountBookDatabase(this);
		}
		database = new AccountBookDatabase(this);

		typeSwitcher = (ViewSwitcher) findViewById(R.id.addrecord_switcher);

		toolBar = (ToolBar) findViewById(R.id.addreocrd_toolbar);
		if (toolBar != null) {
			// Two tabs are added in the order income, then outlay, matching the switcher's child
			// indices.
			toolBar.setToggleMode(true);
			toolBar.setItemPadding(15, 15, 15, 15);
			toolBar.addButton(getResources().getString(R.string.income_txt)
					, R.drawable.selector_tabitem_income
					, new IncomeTabClickListener(this));
			toolBar.addButton(getResources().getString(R.string.outlay_txt)
					, R.drawable.selector_tabitem_outlay
					, new OutlayTabClickListener(this));
		}

		incomeTypeText = (TextView) findViewById(R.id.addrecord_tv_incometype);
		if (incomeTypeText != null) {
			incomeTypeText.setOnClickListener(new IncomeTypeFieldClickListener(this));
		}
		incomeDateText = (TextView) findViewById(R.id.addrecord_tv_incomedate);
		if (incomeDateText != null) {
			// Each date field starts from its own Calendar, so the two forms keep separate dates.
			incomeDateText.setText(formatDate(incomeCalendar));
			incomeDateText.setOnClickListener(new IncomeDateFieldClickListener(
					this));
		}
		incomeMoneyEdit = (EditText) findViewById(R.id.addrecord_edt_incomemoney);
		incomeRemarkEdit = (LinedEditText) findViewById(R.id.addrecord_edt_incomeremark);

		outlayTypeText = (TextView) findViewById(R.id.addrecord_tv_outlaytype);
		if (outlayTypeText != null) {
			outlayTypeText.setOnClickListener(new OutlayTypeFieldClickListener(this));
		}
		outlayDateText = (TextView) findViewById(R.id.addrecord_tv_outlaydate);
		if (outlayDateText != null) {
			outlayDateText.setText(formatDate(outlayCalendar));
			outlayDateText
					.setOnClickListener(new OutlayDateFieldClickListener(this));
		}
		outlayMoneyEdit = (EditText) findViewById(R.id.addrecord_edt_outlaymoney);
		outlayRemarkEdit = (LinedEditText) findViewById(R.id.addrecord_edt_outlayremark);

		clearButton = (TextView) findViewById(R.id.addrecord_tv_clear);
		if (clearButton != null) {
			clearButton.setOnClickListener(new ClearFormClickListener(this));
		}
		submitButton = (TextView) findViewById(R.id.addrecord_tv_submit);
		if (submitButton != null) {
			submitButton.setOnClickListener(new SaveRecordClickListener(this));
		}

		manageIncomeTypeButton = (TextView) findViewById(R.id.addrecord_tv_manageincometype);
		if (manageIncomeTypeButton != null) {
			manageIncomeTypeButton
					.setOnClickListener(new OpenIncomeTypeClickListener(this));
		}
		manageOutlayTypeButton = (TextView) findViewById(R.id.addrecord_tv_manageoutlaytype);
		if (manageOutlayTypeButton != null) {
			manageOutlayTypeButton
					.setOnClickListener(new OpenOutlayTypeFromRecordListener(
							this));
		}
	}

	@Override
	public final String getModuleTitle() {
		return getResources().getString(R.string.module_title_addrecord);
	}

	/**
	 * Runs on every return to the screen and brings both type labels and both type lists back in
	 * line with the database.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (outlayTypeText != null) {
			String type = outlayTypeText.getText().toString().trim();
			ArrayList list = loadOutlayTypes();
			// If the shown type no longer exists, the first stored type replaces it, or blank when
			// none remain; e.g. a label Food with stored types Rent and Pay becomes Rent.
			if (!list.contains(type)) {
				if (list.size() > 0) {
					outlayTypeText.setText((CharSequence) list.get(0));
				} else {
					outlayTypeText.setText("");
				}
			}
		}
		if (incomeTypeText != null) {
			String type = incomeTypeText.getText().toString().trim();
			ArrayList list = loadIncomeTypes();
			if (!list.contains(type)) {
				if (list.size() > 0) {
					incomeTypeText.setText((CharSequence) list.get(0));
				} else {
					incomeTypeText.setText("");
				}
			}
		}
		// The lists are cleared and refilled rather than replaced, because the adapters hold these
		// same list objects.
		incomeTypes.clear();
		incomeTypes.addAll(loadIncomeTypes());
		if (incomeAdapter != null) {
			incomeAdapter.notifyDataSetChanged();
		}
		outlayTypes.clear();
		outlayTypes.addAll(loadOutlayTypes());
		if (outlayAdapter != null) {
			outlayAdapter.notifyDataSetChanged();
		}
	}
}
