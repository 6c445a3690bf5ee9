/*
 * Shows the expense records that fall between two yyyyMMdd dates in two ways: a flat list, and a
 * per-day table with a total for each day, held as the two children of a ViewSwitcher. initLayout
 * finds the views, attaches the click listeners and fills the date bar, with the start date worked
 * out from the stored start day. refresh attaches the two adapters. Each onResume calls
 * loadRecords, which reads the dates back from the two date TextViews, queries record type 1 from
 * the database, and rebuilds recordItems and dayItems before notifying the adapters. The static
 * helpers take the activity as an explicit parameter and reach its fields directly.
 */
package com.gallenia.app.accountbook.module;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.model.IncomeRecordItem;
import com.gallenia.app.accountbook.util.DateUtil;
import com.gallenia.libs.module.item.ModuleItem;
import com.gallenia.libs.view.bar.ToolBar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * recordItems and dayItems are refilled in place by loadRecords (cleared, never replaced). Any
 * object that holds these same list references sees the new contents after notifyDataSetChanged,
 * without being recreated.
 */
public class OutlayRecord extends ModuleItem {
	// 列表视图控件
	private ListView recordList = null;
	// 表格视图控件
	ListView gridList = null;
	// 按天分组数据
	List dayItems = new ArrayList();
	// 全部明细数据
	List recordItems = new ArrayList();
	// 列表视图适配器
	private OutlayRecordListAdapter listAdapter = null;
	// 表格视图适配器
	private OutlayRecordGridAdapter gridAdapter = null;
	// 视图切换器
	ViewSwitcher viewSwitcher = null;
	// 视图切换工具栏
	private ToolBar toolBar = null;
	// 数据库操作类
	AccountBookDatabase dbHelper = null;
	// 列表视图空白提示
	private TextView listEmptyView = null;
	// 表格视图空白提示
	private TextView gridEmptyView = null;
	// 起始日期控件
	TextView startDateView = null;
	// 结束日期控件
	TextView endDateView = null;
	// 查询按钮
	private TextView queryButton = null;
	// 起始日期
	Calendar startCalendar = Calendar.getInstance();
	// 结束日期
	Calendar endCalendar = Calendar.getInstance();
	// 弹出详情浮动窗口
	PopupWindow detailPopup = null;
	// 弹出详情浮动窗口视图
	View detailPopupView = null;

	// 显示支出明细浮动窗口, 已显示时则关闭
	static void showRecordDetail(OutlayRecord record, View anchor, IncomeRecordItem recordItem) {
		// The popup and its content view are built once, on the first call, and then reused. Later
		// calls only refill the fields and toggle the popup.
		if (record.detailPopup == null) {
			// The popup is 90 percent of the display width, truncated to an int; for example, a
			// 1080 px wide display gives 972 px.
			int popupWidth = (int) (record.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
			record.detailPopupView = record.getLayoutInflater().inflate(R.layout.layout_outlaydetail, null);
			record.detailPopup = new PopupWindow(record);
			record.detailPopup.setWidth(popupWidth);
			record.detailPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			record.detailPopup.setFocusable(true);
			record.detailPopup.setOutsideTouchable(true);
			// A background drawable is set even though it is empty. On older platforms a
			// PopupWindow closes on an outside touch or the back key only when it has a
			// background.
			record.detailPopup.setBackgroundDrawable(new BitmapDrawable());
			record.detailPopup.setAnimationStyle(R.style.popwin_show_style);
			record.detailPopup.setContentView(record.detailPopupView);
			ImageView closeView = (ImageView) record.detailPopupView.findViewById(R.id.dlg_iv_close);
			if (closeView != null) {
				closeView.setOnClickListener(new OutlayRecordDismissListener(record));
			}
		}
		// This acts as a toggle: when the popup is already showing, the call only dismisses it and
		// ignores recordItem.
		if (!record.detailPopup.isShowing()) {
			// The same content view is reused, so the fields are rewritten on every showing. With
			// a null recordItem the popup opens still showing whatever the previous item left in
			// it.
			if (record.detailPopupView != null && recordItem != null) {
				TextView moneyView = (TextView) record.detailPopupView.findViewById(R.id.outlaydetail_tv_money);
				if (moneyView != null) {
					moneyView.setText(recordItem.getMoneyText());
				}
				TextView typeView = (TextView) record.detailPopupView.findViewById(R.id.outlaydetail_tv_type);
				if (typeView != null) {
					typeView.setText(recordItem.getType());
				}
				TextView timeView = (TextView) record.detailPopupView.findViewById(R.id.outlaydetail_tv_time);
				if (timeView != null) {
					// The record time is an int in yyyyMMdd form; it is turned into a String for
					// toChineseDate.
					timeView.setText(DateUtil.toChineseDate(String.valueOf(recordItem.getTime())));
				}
				TextView remarkView = (TextView) record.detailPopupView.findViewById(R.id.outlaydetail_tv_remark);
				if (remarkView != null) {
					remarkView.setText(recordItem.getRemark());
				}
				TextView deleteView = (TextView) record.detailPopupView.findViewById(R.id.outlaydetail_tv_delete);
				if (deleteView != null) {
					// The delete and edit listeners are replaced on every showing so that they
					// carry the item now displayed, not an earlier one.
					deleteView.setOnClickListener(new OutlayRecordDeleteConfirmListener(record, recordItem));
				}
				TextView editView = (TextView) record.detailPopupView.findViewById(R.id.outlaydetail_tv_edit);
				if (editView != null) {
					editView.setOnClickListener(new OutlayRecordEditListener(record, recordItem));
				}
			}
			// The anchor only supplies the window; the popup is centered in that window with no
			// offset.
			record.detailPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		} else {
			record.detailPopup.dismiss();
		}
	}

	// 打开新增支出记录页面
	static void openAddRecord(OutlayRecord record) {
		Intent intent = new Intent(record, AddOrEditRecord.class);
		Bundle extras = new Bundle();
		// Record type 1 is the value loadRecords passes to queryRecordsByInoutBetween, so a record
		// added here appears in this screen.
		extras.putInt("key_extra_recordtype", 1);
		intent.putExtras(extras);
		record.startActivity(intent);
	}
	
	@Override
	public final void initLayout() {
		setContentView(R.layout.layout_outlay);
		// One database helper is created per layout. loadRecords closes it after each query and
		// then uses the same instance again on the next load.
		dbHelper = new AccountBookDatabase(this);		
		// 设置列表视图为空显示文本, 并配置其单击事件
		this.listEmptyView = (TextView) findViewById(R.id.outlay_tv_listempty);
		if (listEmptyView != null) {
			this.listEmptyView.setOnClickListener(new OutlayRecordListEmptyAddListener(this));
		}
		// 设置列表视图数据源, 并配置其单击事件
		this.recordList = (ListView) findViewById(R.id.outlay_lv_list);
		if (this.recordList != null) {
			this.recordList.setEmptyView(this.listEmptyView);
			View footerView = this.getLayoutInflater().inflate(R.layout.layout_outlay_footer, null);
			final TextView footerText = (TextView) footerView.findViewById(R.id.outlay_tv_footer);
			footerText.setOnClickListener(new OutlayRecordListFooterAddListener(this));
			// Footers are added here, before refresh calls setAdapter; on older Android
			// addFooterView must come before setAdapter.
			this.recordList.addFooterView(footerView);
		}
		// 设置表格视图为空显示文本, 并配置其单击事件
		this.gridEmptyView = (TextView) findViewById(R.id.outlay_tv_gridempty);
		if (this.gridEmptyView != null) {
			this.gridEmptyView.setOnClickListener(new OutlayRecordGridEmptyAddListener(this));
		}
		// 设置表格视图数据源, 并配置其单击事件
		this.gridList = (ListView) findViewById(R.id.outlay_lv_grid);
		if (this.gridList != null) {
			this.gridList.setEmptyView(this.gridEmptyView);
			View footerView = this.getLayoutInflater().inflate(R.layout.layout_outlay_footer, null);
			final TextView footerText = (TextView) footerView.findViewById(R.id.outlay_tv_footer);
			footerText.setOnClickListener(new OutlayRecordGridFooterAddListener(this));
			this.gridList.addFooterView(footerView);
			// Only the table view gets an item click listener. The list view gets just its empty
			// view and footer.
			this.gridList.setOnItemClickListener(new OutlayRecordItemClickListener(this));
		}
		// 设置视图切换器
		this.viewSwitcher = (ViewSwitcher) findViewById(R.id.outlay_switcher);
		if (this.viewSwitcher != null) {
			// The same AppConfig.outlayStyleIndex index picks the shown child and the checked toolbar
			// button, so the button order (list, then table) must match the switcher's child
			// order.
			this.viewSwitcher.setDisplayedChild(AppConfig.outlayStyleIndex);
		}
		// 设置视图切换工具栏
		this.toolBar = (ToolBar) findViewById(R.id.outlay_showtypebar);
		if (this.toolBar != null) {
			// In toggle mode the two buttons act as a pair, so exactly the selected style stays
			// checked.
			this.toolBar.setToggleMode(true);
			this.toolBar.addButton(R.drawable.img_btn_showlist, new OutlayRecordSetListStyleListener(this));
			this.toolBar.addButton(R.drawable.img_btn_showtable, new OutlayRecordSetGridStyleListener(this));
			this.toolBar.setSelectedIndex(AppConfig.outlayStyleIndex);
		}
		// 起始日期控件, 并配置其单击事件
		this.startDateView = (TextView) findViewById(R.id.datebar_tv_startdate);
		if (startDateView != null) {
			// Start day of month stored under key_query_startdate, the same key SystemSettings
			// writes (1 to 28); the value read is also kept in AppConfig.queryStartDay.
			AppConfig.queryStartDay = AccountBook.getStore(this).getInt("key_query_startdate", AppConfig.queryStartDay);
			SimpleDateFormat startDateFormat = new SimpleDateFormat("yyyyMMdd");
			// The start date is set to the stored day of the current month, and moved back one
			// month if that day is later than today. For example, with start day 25: on the 10th
			// the range starts on the 25th of the previous month; on the 28th it starts on the
			// 25th of this month. With days up to 28, the day of month survives the month step
			// unchanged.
			this.startCalendar.set(Calendar.DATE, AppConfig.queryStartDay);
			if (this.startCalendar.getTime().getDate() > this.endCalendar.getTime().getDate()) {
				this.startCalendar.add(Calendar.MONTH, -1);
			}
			// The formatted text is the only copy of the start date that a query uses; loadRecords
			// parses it back with Integer.parseInt.
			final String startDate = startDateFormat.format(this.startCalendar.getTime());
			this.startDateView.setText(startDate);
			this.startDateView.setOnClickListener(new OutlayRecordStartDateListener(this));
		}
		// 结束日期控件, 并配置其单击事件
		this.endDateView = (TextView) findViewById(R.id.datebar_tv_enddate);
		if (endDateView != null) {
			SimpleDateFormat endDateFormat = new SimpleDateFormat("yyyyMMdd");
			// The end date defaults to today, because endCalendar is created from the current
			// time.
			final String endDate = endDateFormat.format(this.endCalendar.getTime());
			this.endDateView.setText(endDate);
			this.endDateView.setOnClickListener(new OutlayRecordEndDateListener(this));
		}
		// 查询按钮, 并配置其单击事件
		this.queryButton = (TextView) findViewById(R.id.datebar_tv_query);
		if (this.queryButton != null) {
			this.queryButton.setOnClickListener(new OutlayRecordLoadListener(this));
		}
	}

	@Override
	public final void handleIntent(Intent args) {
	}

	/**
	 * The adapters are created only once, but setAdapter runs on every refresh, which resets each
	 * list's adapter binding.
	 */
	@Override
	public final void refresh() {
		// 创建列表视图适配器, 并关联到列表数据源
		if (this.listAdapter == null) {
			this.listAdapter = new OutlayRecordListAdapter(this);
		}
		if (this.recordList != null) {
			this.recordList.setAdapter(this.listAdapter);
		}
		// 创建表格视图适配器, 并关联到表格数据源
		if (this.gridAdapter == null) {
			this.gridAdapter = new OutlayRecordGridAdapter(this);
		}
		if (this.gridList != null) {
			this.gridList.setAdapter(this.gridAdapter);
		}
	}
	
	// 读取日期段内的支出明细数据, 并按天汇总
	public final void loadRecords() {
		// 读取日期段
		String startDate = this.startDateView.getText().toString();
		// Both date views must exist and hold digit-only text. A missing view throws a
		// NullPointerException, and non-numeric text throws a NumberFormatException.
		String endDate = this.endDateView.getText().toString();
		int startDateValue = Integer.parseInt(startDate);
		// For example, "20190301" becomes 20190301, so the database compares plain ints, and
		// yyyyMMdd order matches numeric order.
		int endDateValue = Integer.parseInt(endDate);
		
		// 加载支出明细数据
		recordItems.clear();
		dayItems.clear();
		// The first argument, 1, selects expense records. The cursor's row order fixes the order
		// of days in dayItems, because days are listed as they are first met.
		Cursor itemRecords = dbHelper.queryRecordsByInoutBetween(1, startDateValue, endDateValue);
		if (itemRecords != null) {
			Map itemMap = new HashMap();
			List itemOrders = new ArrayList();
			// The first row is read after moveToFirst, and the while loop reads the rest with
			// moveToNext. The two blocks do the same work, so any change to one must be copied to
			// the other. An empty cursor skips both blocks.
			if (itemRecords.moveToFirst()) {
				int recordTime = itemRecords.getInt(itemRecords.getColumnIndex("record_time"));
				String recordType = itemRecords.getString(itemRecords.getColumnIndex("record_type"));
				String recordRemark = itemRecords.getString(itemRecords.getColumnIndex("record_remark"));
				double recordMoney = itemRecords.getDouble(itemRecords.getColumnIndex("record_money"));
				int recordId = itemRecords.getInt(itemRecords.getColumnIndex("id"));
				final IncomeRecordItem recordItem = new IncomeRecordItem();
				recordItem.setMoney(recordMoney);
				recordItem.setRemark(recordRemark);
				recordItem.setTime(recordTime);
				recordItem.setType(recordType);
				recordItem.setId(recordId);
				List dayRecords = null;
				// Records are grouped under their boxed int day. Each record is added to its day's
				// list, and a new list is made the first time a day appears.
				if (itemMap.containsKey(recordTime)) {
					dayRecords = (List) itemMap.get(recordTime);
				} else {
					dayRecords = new ArrayList();
					itemMap.put(recordTime, dayRecords);
				}
				dayRecords.add(recordItem);
				// itemOrders.contains is a linear scan; it keeps each day once, in order of first
				// appearance, since HashMap keeps no order.
				if (!itemOrders.contains(recordTime)) {
					itemOrders.add(recordTime);
				}
				// 设置全部明细数据源
				Map detailItem = new HashMap();
				detailItem.put("Item_Date", String.valueOf(recordTime));
				detailItem.put("Item_Money", String.valueOf(recordMoney));
				detailItem.put("Item_Type", recordType);
				detailItem.put("Item_Id", String.valueOf(recordId));
				detailItem.put("Item_Remark", recordRemark);
				this.recordItems.add(detailItem);
			}
			while (itemRecords.moveToNext()) {
				int recordTime = itemRecords.getInt(itemRecords.getColumnIndex("record_time"));
				String recordType = itemRecords.getString(itemRecords.getColumnIndex("record_type"));
				String recordRemark = itemRecords.getString(itemRecords.getColumnIndex("record_remark"));
				double recordMoney = itemRecords.getDouble(itemRecords.getColumnIndex("record_money"));
				int recordId = itemRecords.getInt(itemRecords.getColumnIndex("id"));
				final IncomeRecordItem recordItem = new IncomeRecordItem();
				recordItem.setMoney(recordMoney);
				recordItem.setRemark(recordRemark);
				recordItem.setTime(recordTime);
				recordItem.setType(recordType);
				recordItem.setId(recordId);
				List dayRecords = null;
				if (itemMap.containsKey(recordTime)) {
					dayRecords = (List) itemMap.get(recordTime);
				} else {
					dayRecords = new ArrayList();
					itemMap.put(recordTime, dayRecords);
				}
				dayRecords.add(recordItem);
				if (!itemOrders.contains(recordTime)) {
					itemOrders.add(recordTime);
				}
				// 设置全部明细数据源
				Map detailItem = new HashMap();
				detailItem.put("Item_Date", String.valueOf(recordTime));
				detailItem.put("Item_Money", String.valueOf(recordMoney));
				detailItem.put("Item_Type", recordType);
				detailItem.put("Item_Id", String.valueOf(recordId));
				detailItem.put("Item_Remark", recordRemark);
				this.recordItems.add(detailItem);
			}
			// Day totals use two decimals. For example, records of 12.5 and 3.25 on one day sum to
			// 15.75 and show as "15.75"; a single record of 10 shows as "10.00".
			final DecimalFormat df = new DecimalFormat("0.00");
			for (int itemPos=0; itemPos<itemOrders.size(); itemPos++) {
				final List dayRecords = (List) itemMap.get(itemOrders.get(itemPos));
				final Map itemDetail = new HashMap();
				double dayOutlay = 0.0;
				for (int boundPos=0; boundPos<dayRecords.size(); boundPos++) {
					dayOutlay += ((IncomeRecordItem)dayRecords.get(boundPos)).getMoney();
				}
				itemDetail.put("Item_Outlay", df.format(dayOutlay));
				String key = String.valueOf(itemOrders.get(itemPos));
				// The label is chosen against the current clock on every load, in this order:
				// today, then yesterday, then tomorrow, and otherwise the Chinese-format date of
				// the key.
				if (key.equals(DateUtil.formatCalendar(Calendar.getInstance(), "yyyyMMdd"))) {
					itemDetail.put("Item_Date", "今天");
				} else if (key.equals(DateUtil.getYesterday("yyyyMMdd"))) {
					itemDetail.put("Item_Date", "昨天");
				} else if (key.equals(DateUtil.getTomorrow("yyyyMMdd"))) {
					itemDetail.put("Item_Date", "明天");
				} else {
					itemDetail.put("Item_Date", DateUtil.toChineseDate(key));
				}
				// The day entry keeps the IncomeRecordItem objects themselves, not string maps, so
				// the per-day view can reach each record's id and fields.
				itemDetail.put("Item_Records", dayRecords);
				this.dayItems.add(itemDetail);
			}
			// The cursor is closed only on the non-null path. A null cursor leaves both lists
			// empty, and the adapters still get notified below.
			itemRecords.close();
		}
		// The database is closed after every load, so each later load relies on
		// queryRecordsByInoutBetween reopening it.
		this.dbHelper.close();
		// 刷新视图数据显示
		if (this.listAdapter != null) {
			this.listAdapter.notifyDataSetChanged();
			// A list detached from the window (another module shown in the home) does not hear the
			// notice; setting its adapter again shows the new rows (or its empty view) when the home
			// shows it again.
			if (!this.recordList.isAttachedToWindow()) {
				this.recordList.setAdapter(this.listAdapter);
			}
		}
		if (this.gridAdapter != null) {
			this.gridAdapter.notifyDataSetChanged();
			if (!this.gridList.isAttachedToWindow()) {
				this.gridList.setAdapter(this.gridAdapter);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up records added or changed on pages opened from here,
		// such as AddOrEditRecord, once this activity comes back to the front.
		this.loadRecords();
	}

	// 日期选择
	protected final void showDatePicker(String dateFormat, Calendar selectedDate, TextView dateDisplay) {
		// Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month is passed
		// through without an offset.
		final int curYear = selectedDate.get(Calendar.YEAR);
		final int curMonth = selectedDate.get(Calendar.MONTH);
		final int curDay = selectedDate.get(Calendar.DATE);
		DatePickerDialog dlgDatePicker = new DatePickerDialog(
				this, new OutlayRecordDatePickListener(this, selectedDate, dateFormat, dateDisplay), curYear, curMonth, curDay);
		dlgDatePicker.show();
	}

	// 提示信息
	public final void showToast(int resId) {
		String title = getResources().getString(resId);
		// A Toast with a custom view is used instead of makeText, so the text appears in the app's
		// own alert layout, centered for the short duration.
		final Toast promptDlg = new Toast(this);
		final View promptView = this.getLayoutInflater().inflate(R.layout.layout_dlg_alert, null);
		promptDlg.setView(promptView);
		TextView titleText = (TextView) promptView.findViewById(R.id.alertdlg_text);
		titleText.setText(title);
		promptDlg.setGravity(Gravity.CENTER, 0, 0);
		promptDlg.setDuration(Toast.LENGTH_SHORT);
		promptDlg.show();
	}
}
