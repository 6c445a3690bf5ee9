/*
 * Shows the income records in a chosen date range in two forms, a list grouped by day and a flat
 * table, with a ViewSwitcher choosing which page is visible and a two-button ToolBar choosing
 * between them. initLayout builds the views, footers, empty hints and the date bar. refresh
 * attaches the two adapters. queryRecords runs on every resume, rebuilds the shared listData and
 * recordItems from AccountBookDatabase, and then notifies those adapters. showDetailPopup and
 * startAddRecord are static, take the activity as an argument and work only through its fields and
 * methods.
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

public class IncomeRecord extends ModuleItem {
	// 列表对象
	private ListView incomeListView = null;
	// 表格对象
	ListView gridListView = null;
	// 列表数据
	List listData = new ArrayList();
	// 表格数据
	List recordItems = new ArrayList();

	/*
	 * 记录列表适配器
	 */
	private IncomeListAdapter listAdapter = null;
	/*
	 * 表格适配器
	 */
	private IncomeGridAdapter gridAdapter = null;

	/**
	 * Holds the list page and the table page; which one is shown follows the same index as the
	 * selected showTypeBar button.
	 */
	ViewSwitcher switcher = null;

	private ToolBar showTypeBar = null;

	// 数据库
	AccountBookDatabase dbHelper = null;

	// 空列表提示
	private TextView listEmptyView = null;
	// 空表格提示
	private TextView gridEmptyView = null;

	// 日期选择栏
	TextView startDateView = null;
	TextView endDateView = null;
	private TextView queryView = null;

	// 查询日期
	Calendar startCalendar = Calendar.getInstance();
	/**
	 * Both start at the current moment; initLayout moves startCalendar back to the configured
	 * start day, and the date views then carry the range as yyyyMMdd text.
	 */
	Calendar endCalendar = Calendar.getInstance();

	// 详细查看弹出窗口
	PopupWindow detailPopup = null;
	/**
	 * Created on the first showDetailPopup call and reused for every later record.
	 */
	View detailView = null;

	public IncomeRecord() {
	}

	/**
	 * 弹出收入详情窗口，窗口已显示时则关闭
	 */
	static void showDetailPopup(IncomeRecord record, View anchor,
			IncomeRecordItem item) {
		// The popup and its view are built only once; later calls just refill the fields and
		// rebind the actions for the new item.
		if (record.detailPopup == null) {
			// The width is 90% of the display width, truncated to int; a 1080-pixel-wide display
			// gives 972.
			int width = (int) (record.getWindowManager().getDefaultDisplay()
					.getWidth() * 0.9);
			record.detailView = record.getLayoutInflater().inflate(
					R.layout.layout_incomedetail, null);
			record.detailPopup = new PopupWindow(record);
			record.detailPopup.setWidth(width);
			record.detailPopup
					.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			record.detailPopup.setFocusable(true);
			record.detailPopup.setOutsideTouchable(true);
			// On older platform versions a PopupWindow reacts to outside touches and the back key
			// only when it has a background, so an empty drawable is set to let it close like a
			// dialog.
			record.detailPopup.setBackgroundDrawable(new BitmapDrawable());
			record.detailPopup.setAnimationStyle(R.style.popwin_show_style);
			record.detailPopup.setContentView(record.detailView);
			ImageView closeView = (ImageView) record.detailView
					.findViewById(R.id.dlg_iv_close);
			// The close action depends only on the activity, so it is bound once when the popup is
			// built.
			if (closeView != null) {
				closeView.setOnClickListener(new IncomeRecordDismissListener(
						record));
			}
		}
		// The call works as a toggle: if the popup is already showing, it is closed instead of
		// being switched to the new item.
		if (!record.detailPopup.isShowing()) {
			// With a null item the popup is still shown, but it keeps whatever the previous item
			// left in it.
			if (record.detailView != null && item != null) {
				// 金额
				TextView moneyView = (TextView) record.detailView
						.findViewById(R.id.incomedetail_tv_money);
				if (moneyView != null) {
					moneyView.setText(item.getMoneyText());
				}
				// 类型
				TextView typeView = (TextView) record.detailView
						.findViewById(R.id.incomedetail_tv_type);
				if (typeView != null) {
					typeView.setText(item.getType());
				}
				// 时间
				TextView timeView = (TextView) record.detailView
						.findViewById(R.id.incomedetail_tv_time);
				if (timeView != null) {
					// The time is stored as a yyyyMMdd int and is turned into a string before
					// DateUtil formats it.
					timeView.setText(DateUtil.toChineseDate(String
							.valueOf(item.getTime())));
				}
				// 备注
				TextView remarkView = (TextView) record.detailView
						.findViewById(R.id.incomedetail_tv_remark);
				if (remarkView != null) {
					remarkView.setText(item.getRemark());
				}
				// 删除
				TextView deleteView = (TextView) record.detailView
						.findViewById(R.id.incomedetail_tv_delete);
				if (deleteView != null) {
					// The delete and edit actions are rebound on every show because the popup is
					// shared, and they must act on the item just passed in.
					deleteView.setOnClickListener(new IncomeRecordConfirmDeleteListener(
							record, item));
				}
				// 编辑
				TextView editView = (TextView) record.detailView
						.findViewById(R.id.incomedetail_tv_edit);
				if (editView != null) {
					editView.setOnClickListener(new IncomeRecordEditItemListener(
							record, item));
				}
			}
			record.detailPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		} else {
			record.detailPopup.dismiss();
		}
	}

	/**
	 * 打开添加收入记录界面
	 */
	static void startAddRecord(IncomeRecord record) {
		// Record type 0 is the same inout value that queryRecords uses to select income.
		Intent intent = new Intent(record, AddOrEditRecord.class);
		Bundle bundle = new Bundle();
		bundle.putInt("key_extra_recordtype", 0);
		intent.putExtras(bundle);
		record.startActivity(intent);
	}

	@Override
	public final void initLayout() {
		// The content view must be set before the findViewById lookups below; dbHelper is created
		// here and used later by queryRecords.
		this.setContentView(R.layout.layout_income);
		dbHelper = new AccountBookDatabase(this);
		listEmptyView = (TextView) findViewById(R.id.income_tv_listempty);// 列表空提示
		if (listEmptyView != null) {
			listEmptyView.setOnClickListener(new IncomeRecordListEmptyAddListener(
					this));
		}
		incomeListView = (ListView) findViewById(R.id.income_lv_list);// 列表控件添加空提示和监听事件
		if (incomeListView != null) {
			incomeListView.setEmptyView(listEmptyView);// 设置空提示内容
			// 添加列表脚注
			View footerView = this.getLayoutInflater().inflate(
					R.layout.layout_income_footer, null);
			((TextView) footerView.findViewById(R.id.income_tv_footer))
					.setOnClickListener(new IncomeRecordListFooterAddListener(this));
			incomeListView.addFooterView(footerView);
		}
		// 空表格提示
		gridEmptyView = (TextView) findViewById(R.id.income_tv_gridempty);
		if (gridEmptyView != null) {// 设置空表格监听
			gridEmptyView.setOnClickListener(new IncomeRecordGridEmptyAddListener(this));
		}
		gridListView = (ListView) findViewById(R.id.income_lv_grid);
		if (gridListView != null) {
			gridListView.setEmptyView(gridEmptyView);
			// 添加表格脚注
			View footerView = this.getLayoutInflater().inflate(
					R.layout.layout_income_footer, null);
			((TextView) footerView.findViewById(R.id.income_tv_footer))
					.setOnClickListener(new IncomeRecordGridFooterAddListener(this));
			// A second footer is inflated instead of reusing the list's one, because a view can
			// sit in only one parent.
			gridListView.addFooterView(footerView);
			// 为表格添加节点点击监听
			gridListView
					.setOnItemClickListener(new IncomeRecordItemClickListener(
							this));
		}

		switcher = (ViewSwitcher) findViewById(R.id.income_switcher);
		if (switcher != null) {
			// The switcher page and the selected toolbar button both come from
			// AppConfig.incomeStyleIndex, so they start in agreement.
			switcher.setDisplayedChild(AppConfig.incomeStyleIndex);
		}
		showTypeBar = (ToolBar) findViewById(R.id.income_showtypebar);
		if (showTypeBar != null) {
			// Buttons are added list first, then table, and setSelectedIndex uses the same index
			// as the switcher, so this order must match the order of the switcher's pages.
			showTypeBar.setToggleMode(true);
			// 列表类型按钮
			showTypeBar.addButton(R.drawable.img_btn_showlist,
					new IncomeRecordListStyleListener(this));
			// 表格类型按钮
			showTypeBar.addButton(R.drawable.img_btn_showtable,
					new IncomeRecordGridStyleListener(this));

			showTypeBar.setSelectedIndex(AppConfig.incomeStyleIndex);
		}
		// 日期选择显示和点击提示对话框
		startDateView = (TextView) findViewById(R.id.datebar_tv_startdate);
		if (startDateView != null) {
			// The value stored under "key_query_startdate" replaces AppConfig.queryStartDay and is
			// then used as the start day of month.
			AppConfig.queryStartDay = AccountBook.getStore(this).getInt(
					"key_query_startdate", AppConfig.queryStartDay);
			// yyyyMMdd keeps the text digits-only, so queryRecords can parse it straight into an
			// int.
			SimpleDateFormat fat = new SimpleDateFormat("yyyyMMdd");
			startCalendar.set(Calendar.DATE, AppConfig.queryStartDay);
			// getDate() gives the day of month. If the start day falls later in the month than
			// today, the range would begin in the future, so it steps back one month. For example,
			// today the 10th with a start day of 25 gives the 25th of the previous month.
			if (startCalendar.getTime().getDate() > endCalendar.getTime()
					.getDate()) {
				startCalendar.add(Calendar.MONTH, -1);
			}
			String startDateString = fat.format(startCalendar.getTime());
			startDateView.setText(startDateString);
			startDateView.setOnClickListener(new IncomeRecordStartDateListener(
					this));
		}

		// 日期选择显示和点击提示对话框
		endDateView = (TextView) findViewById(R.id.datebar_tv_enddate);
		if (endDateView != null) {
			SimpleDateFormat fat = new SimpleDateFormat("yyyyMMdd");
			String endDateString = fat.format(endCalendar.getTime());

			endDateView.setText(endDateString);

			// The end of the range defaults to today.
			endDateView.setOnClickListener(new IncomeRecordEndDateListener(this));
		}
		queryView = (TextView) findViewById(R.id.datebar_tv_query);
		if (queryView != null) {
			queryView.setOnClickListener(new IncomeRecordReloadListener(this));
		}
	}

	public final void showToast(int resId) {

		// The toast uses a custom layout so the message shows in the app's alert style, centred on
		// screen.
		String msg = this.getResources().getString(resId);
		Toast toast = new Toast(this);
		View view = this.getLayoutInflater().inflate(
				R.layout.layout_dlg_alert, null);
		toast.setView(view);
		TextView tv = (TextView) view.findViewById(R.id.alertdlg_text);
		tv.setText(msg);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public final void handleIntent(Intent intent) {

	}

	/**
	 * 弹出日期选择对话框
	 */
	protected final void showDatePicker(String strFormat, Calendar c, TextView t) {
		// Calendar.MONTH is zero-based, like the month argument the dialog takes, so the values
		// pass straight through. The listener gets the calendar, format and text view to write the
		// chosen date back into.
		DatePickerDialog dialog = new DatePickerDialog(this,
				new IncomeRecordDateSetListener(this, c, strFormat, t),
				c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	@Override
	public final void refresh() {

		// Adapters are created only once but set on their lists on every call; their data is
		// filled later by queryRecords.
		if (listAdapter == null) {
			listAdapter = new IncomeListAdapter(this);
		}
		if (incomeListView != null) {
			incomeListView.setAdapter(listAdapter);
		}
		if (gridAdapter == null) {
			gridAdapter = new IncomeGridAdapter(this);
		}
		if (gridListView != null) {
			gridListView.setAdapter(gridAdapter);
		}
	}

	public final void queryRecords() {
		// The date views hold 8-digit yyyyMMdd text, which is passed to the database as ints
		// bounding the range.
		String startDateStr = startDateView.getText().toString();
		String endDateStr = endDateView.getText().toString();
		int startDate = Integer.parseInt(startDateStr);
		int endDate = Integer.parseInt(endDateStr);

		if (startDateStr == null || endDateStr == null) {
			return;
		}
		// Both lists are cleared before refilling, so repeated loads do not duplicate rows.
		recordItems.clear();
		listData.clear();
		Cursor infor = dbHelper.queryRecordsByInoutBetween(0, startDate,
				endDate);
		if (infor != null) {
			// recordsByDay maps a yyyyMMdd int to that day's IncomeRecordItems. datas keeps the
			// days in the order the cursor first gives them, since a HashMap keeps no order.
			Map recordsByDay = new HashMap();
			List datas = new ArrayList();
			// The first row is read here and the rest by the moveToNext loop. Both blocks build
			// the same structures, so a change to one must also be made in the other.
			if (infor.moveToFirst()) {
				// 记录时间
				int date = infor.getInt(infor.getColumnIndex("record_time"));
				// 记录类型
				String type = infor.getString(infor
						.getColumnIndex("record_type"));
				// 记录备注
				String remark = infor.getString(infor
						.getColumnIndex("record_remark"));
				// 记录金额
				double money = infor.getDouble(infor
						.getColumnIndex("record_money"));
				// 记录id
				int id = infor.getInt(infor.getColumnIndex("id"));

				IncomeRecordItem record = new IncomeRecordItem();
				record.setMoney(money);
				record.setRemark(remark);
				record.setTime(date);
				record.setType(type);
				record.setId(id);

				List list;
				if (recordsByDay.containsKey(date)) {
					list = (List) recordsByDay.get(date);
				} else {
					list = new ArrayList();
					recordsByDay.put(date, list);
				}

				list.add(record);
				if (!datas.contains(date)) {
					datas.add(date);
				}
				// One flat string row per record. Money is raw String.valueOf, so 12.5 becomes
				// "12.5", unlike the two-decimal day totals.
				Map<String, String> item = new HashMap<String, String>();
				item.put("Item_Date", String.valueOf(date));// 输入时间
				item.put("Item_Money", String.valueOf(money));// 输入金额
				item.put("Item_Type", type);// 输入类型
				item.put("Item_Id", String.valueOf(id));
				item.put("Item_Remark", remark);
				recordItems.add(item);
			}
			while (infor.moveToNext()) {
				// 记录时间
				int date = infor.getInt(infor.getColumnIndex("record_time"));
				// 记录类型
				String type = infor.getString(infor
						.getColumnIndex("record_type"));
				// 记录备注
				String remark = infor.getString(infor
						.getColumnIndex("record_remark"));
				// 记录金额
				double money = infor.getDouble(infor
						.getColumnIndex("record_money"));

				int id = infor.getInt(infor.getColumnIndex("id"));
				IncomeRecordItem record = new IncomeRecordItem();
				record.setMoney(money);
				record.setRemark(remark);
				record.setTime(date);
				record.setType(type);
				record.setId(id);

				List list;
				if (recordsByDay.containsKey(date)) {
					list = (List) recordsByDay.get(date);
				} else {
					list = new ArrayList();
					recordsByDay.put(date, list);
				}
				list.add(record);
				if (!datas.contains(date)) {
					datas.add(date);
				}

				Map<String, String> item = new HashMap<String, String>();
				item.put("Item_Date", String.valueOf(date));// 输入时间
				item.put("Item_Money", String.valueOf(money));// 输入金额
				item.put("Item_Type", type);// 输入类型
				item.put("Item_Id", String.valueOf(id));
				item.put("Item_Remark", remark);
				this.recordItems.add(item);
			}
			DecimalFormat df = new DecimalFormat("0.00");

			// Builds one listData entry per day, in datas order, holding that day's total; records
			// of 12.5 and 7.5 on the same day give "20.00".
			for (int i = 0; i < datas.size(); i++) {
				List dayRecords = (List) recordsByDay.get(datas.get(i));

				HashMap dayItem = new HashMap();
				double total = 0.0;
				for (int j = 0; j < dayRecords.size(); j++) {
					total += ((IncomeRecordItem) dayRecords.get(j)).getMoney();
				}
				// 总金额
				dayItem.put("Item_Income", df.format(total));
				String date = String.valueOf(datas.get(i));
				// Today, yesterday and tomorrow are matched as yyyyMMdd strings, the same form as
				// the stored day; any other day is shown through DateUtil.toChineseDate.
				if (date.equals(DateUtil.formatCalendar(Calendar.getInstance(),
						"yyyyMMdd"))) {
					// 当天
					dayItem.put("Item_Date", "今天");
				} else if (date.equals(DateUtil.getYesterday("yyyyMMdd"))) {
					// 昨天
					dayItem.put("Item_Date", "昨天");
				} else if (date.equals(DateUtil.getTomorrow("yyyyMMdd"))) {
					// 明天
					dayItem.put("Item_Date", "明天");
				} else {
					dayItem.put("Item_Date", DateUtil.toChineseDate(date));
				}
				// Item_Records holds the day's IncomeRecordItem list itself, not a copy.
				dayItem.put("Item_Records", dayRecords);
				listData.add(dayItem);
			}
			infor.close();
		}
		// The helper is closed after each load, and the same object is used again on the next
		// query.
		dbHelper.close();
		// 更新记录列表
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
			// A list detached from the window (another module shown in the home) does not hear the
			// notice; setting its adapter again shows the new rows (or its empty view) when the home
			// shows it again.
			if (!incomeListView.isAttachedToWindow()) {
				incomeListView.setAdapter(listAdapter);
			}
		}
		// 更新表格列表
		if (gridAdapter != null) {
			gridAdapter.notifyDataSetChanged();
			// Same reattach step as for the list above, for the table.
			if (!gridListView.isAttachedToWindow()) {
				gridListView.setAdapter(gridAdapter);
			}
		}

	}

	// 销毁界面
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records are reloaded on every resume, so records added or edited in another screen show
		// up on return.
		this.queryRecords();
	}
}
