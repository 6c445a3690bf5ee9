/*
 * Shows this month's budget for each outlay type. loadData runs on every resume: it reads the
 * outlay types and this month's limits from two database helpers, sums each type's spending from
 * the first of the month to today, and builds one map per type into items for the list adapter. It
 * also totals the limits and remaining balances into the header texts and progress bar.
 * showEditDialog opens a bottom popup with a digit keypad for editing one limit. Its views are
 * inflated once and kept in fields that the keypad and save listeners share.
 */
package com.gallenia.app.accountbook.module;

import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.database.AccountDatabase;
import com.gallenia.app.accountbook.util.NumberFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 预算模块：显示各支出类型的本月预算及余额
 */
public class Budget extends BaseModule {

	/**
	 * 配置列表
	 */
	ListView listView = null;
	/**
	 * 列表适配器
	 */
	private BudgetListAdapter adapter = null;

	/**
	 * 配置列表数据
	 */
	List items = new ArrayList();
	
	/**
	 * Source of the outlay types and of the spending sums.
	 */
	private AccountBookDatabase dao = null;
	
	/**
	 * Source of the stored budget limits per month.
	 */
	AccountDatabase budgetDao = null;
	
	
	/**
	 * Created on the first showEditDialog call together with editView, then reused.
	 */
	PopupWindow editPopup = null;
	
	
	View editView = null;
	
	// 类型
	TextView itemNameView = null;
	// 最大限额
	EditText maxValueInput = null;	
	
	/**
	 * Its click listener is replaced on every show so that it saves to the row being edited.
	 */
	TextView okButton = null;
	
	private TextView allMaxView = null;
	private TextView balanceView = null;
	private ProgressBar progressBar = null;
	private TextView titleView = null;
	
	/**
	 * Ids of the ten keypad digit keys, listed from num0 to num9; each key gets a listener in
	 * showEditDialog.
	 */
	int[] numberButtonIds = new int[] {
    	R.id.budget_tv_num0,
    	R.id.budget_tv_num1,
    	R.id.budget_tv_num2,
    	R.id.budget_tv_num3,
    	R.id.budget_tv_num4,
    	R.id.budget_tv_num5,
    	R.id.budget_tv_num6,
    	R.id.budget_tv_num7,
    	R.id.budget_tv_num8,
    	R.id.budget_tv_num9,
    };
	
	
	/**
	 * 显示预算编辑框
	 */
	static void showEditDialog(Budget budget, View parent, Map item) {
		// The item map must come from loadData. These casts expect Integers for Item_Id,
		// Item_Month and Item_Max_NUM, which loadData always stores, with 0 for an unset limit.
		String typeName = (String) item.get("Item_Type");
		int typeId = (Integer) item.get("Item_Id");
		int month = (Integer) item.get("Item_Month");
		int maxValue = (Integer) item.get("Item_Max_NUM");
		// Everything in this block runs once per module; later calls reuse the views and listeners
		// and refresh only the OK listener and the texts below.
		if (budget.editPopup == null) {
			budget.editPopup = new PopupWindow(budget);
			budget.editPopup.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			budget.editPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			budget.editPopup.setFocusable(true);
			budget.editPopup.setOutsideTouchable(true);
			budget.editView = budget.getLayoutInflater().inflate(
					R.layout.layout_budget_addoredit, null);
			((TextView) budget.editView.findViewById(R.id.budget_tv_delete))
					.setOnClickListener(new BackspaceClickListener(budget));
			budget.okButton = (TextView) budget.editView.findViewById(R.id.budget_tv_ok);
			budget.itemNameView = (TextView) budget.editView.findViewById(R.id.budget_tv_itemname);
			budget.maxValueInput = (EditText) budget.editView.findViewById(R.id.budget_edt_maxvalue);
			
			// 数字按键
			for (int i = 0; i < budget.numberButtonIds.length; i++) {
				int buttonId = budget.numberButtonIds[i];
				TextView numberButton = (TextView) budget.editView.findViewById(buttonId);
				numberButton.setOnClickListener(new DigitClickListener(budget, numberButton));
			}
			budget.editPopup.setAnimationStyle(R.style.popwin_style_showbottom);
			budget.editPopup.setContentView(budget.editView);
			budget.editPopup.setBackgroundDrawable(budget.getResources().getDrawable(
					R.drawable.shape_square_border_cyan));
		}
		
		if (!budget.editPopup.isShowing()) {
			// Rebinding here ties the save to this row's month and type id rather than to the
			// first row ever edited.
			budget.okButton.setOnClickListener(new SaveBudgetClickListener(budget, month, typeId));
			budget.itemNameView.setText(typeName);
			String maxText = String.valueOf(maxValue);
			// A limit of 0 means unset in loadData, so the field is left empty instead of showing
			// 0.
			if (maxValue == 0) {
				budget.maxValueInput.setText("");
			} else {
				budget.maxValueInput.setText(maxText);
			}
			budget.editPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		} else {
			budget.editPopup.dismiss();
		}
	}
	
	/**
	 * 读取数据
	 */
	public final void loadData(){
		// Cleared first, so each call rebuilds the list from scratch.
		items.clear();
		// The TreeMap keeps types sorted by id, which sets the row order; if an id repeats, the
		// last name read wins.
		TreeMap typeMap = new TreeMap();
		Cursor cursor = dao.queryTypes("type_outlay");
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int id = cursor.getInt(0);
				String name = cursor.getString(1);
				typeMap.put(id, name);
			}
			while (cursor.moveToNext()) {
				int id = cursor.getInt(0);
				String name = cursor.getString(1);
				typeMap.put(id, name);
			}
			cursor.close();
		}
		dao.close();

		// The month key is the year times 100 plus the month, so numeric order matches month
		// order.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
		Calendar now = Calendar.getInstance();
		String budgetMonth =dateFormat.format(now.getTime()); 
		int iBudgetMonth = Integer.parseInt(budgetMonth);
		
		// Load budget max 
		Cursor budgetCursor = budgetDao.getBudgetsByMonth(iBudgetMonth);
		TreeMap maxItemMap = new TreeMap();
		if (budgetCursor != null) {
			if (budgetCursor.moveToFirst()) {
				int id = budgetCursor
						.getInt(budgetCursor.getColumnIndex("outlay_id"));
				int value = budgetCursor
						.getInt(budgetCursor.getColumnIndex("budget_max"));
				maxItemMap.put(id, value);
			}
			while (budgetCursor.moveToNext()) {
				int id = budgetCursor
						.getInt(budgetCursor.getColumnIndex("outlay_id"));
				int value = budgetCursor
						.getInt(budgetCursor.getColumnIndex("budget_max"));
				maxItemMap.put(id, value);
			}
			budgetCursor.close();
		}
		budgetDao.close();
		
		// Day ids follow the same scheme with the day appended, and the range runs from the first
		// of the current month to today.
		SimpleDateFormat accountDateFormat = new SimpleDateFormat("yyyyMMdd");
		Calendar firstDay = Calendar.getInstance();
    	firstDay.set(Calendar.DATE, 1);
    	String firstDayStr = accountDateFormat.format(firstDay.getTime());
		
		String todayStr = accountDateFormat.format(Calendar.getInstance().getTime());

		int firstDayId = Integer.parseInt(firstDayStr);
		int todayId = Integer.parseInt(todayStr);
		
		int allMaxBalance = 0;
		double allCurrBalance = 0;
		// Each type with a stored limit gets its balance: the limit minus the spending summed by
		// type name over the day range. For example, a limit of 500 with 120.5 spent gives 379.5,
		// shown as "379.50" and negative when overspent. Types without a limit show the unset
		// label with numeric zeros and are left out of both totals.
		for (Iterator iter = typeMap.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			Map item = new HashMap();
			item.put("Item_Type", entry.getValue());
			item.put("Item_Id", entry.getKey());
			
			item.put("Item_Month", iBudgetMonth);
			
			if (maxItemMap.containsKey(entry.getKey())) {

				int budgetMax = (Integer) maxItemMap.get(entry.getKey());
				double budgetUsed = this.dao.sumMoneyByTypeAndTime(
						(String) entry.getValue(),
						firstDayId, todayId);
				double diff = budgetMax - budgetUsed;

				String balance =  NumberFormatter.format(diff, "0.00"); 
				
				item.put("Item_Max", String.valueOf(budgetMax));
				item.put("Item_Value", balance);
				
				item.put("Item_Max_NUM", budgetMax);
				item.put("Item_Value_NUM", diff);
				
				allCurrBalance += diff;
				allMaxBalance += budgetMax;
			} else {
				item.put("Item_Max",
						this.getResources().getString(R.string.budget_txt_unset));
				
				item.put("Item_Value",
						this.getResources().getString(R.string.budget_txt_unset));
				
				item.put("Item_Max_NUM", 0);
				item.put("Item_Value_NUM", 0.00);
			}
			
			items.add(item);
		}
		
		
		// Show
		allMaxView.setText(String.valueOf(allMaxBalance));
		
		balanceView.setText(NumberFormatter.format(allCurrBalance, "0.00"));
		
		// The bar's maximum is the total of the limits. Its progress is the remaining balance
		// truncated to an int, so the bar shrinks as spending grows.
		progressBar.setMax(allMaxBalance);
		progressBar.setProgress((int)allCurrBalance);
		
		// The title turns red once total spending exceeds the total limit, that is, once the
		// summed balance falls below zero.
		if(allCurrBalance < 0){
			titleView.setTextColor(getResources().getColor(R.color.red));
		}else{
			titleView.setTextColor(getResources().getColor(R.color.black));
		}

		dao.close();

		// The adapter is told to redraw only after items is complete.
		adapter.notifyDataSetChanged();
	}
	
	
	/**
	 * 初始化Layout
	 */
	@Override
	public final void initViews() {
		// Set content
		this.setContentLayout(R.layout.layout_budget);
		
		// Both helpers are required by loadData.
		dao = new AccountBookDatabase(this);
		budgetDao = new AccountDatabase(this);

		// Init list view
		listView = (ListView) findViewById(R.id.budget_lv);
		if (listView != null) {
			listView
			.setOnItemClickListener(new BudgetItemClickListener(
					this));
			
			adapter = new BudgetListAdapter(this);
			
	        listView.setAdapter(adapter);
		}
		
		allMaxView = (TextView) findViewById(R.id.budget_tv_allmaxvalue);
		balanceView = (TextView) findViewById(R.id.budget_tv_currbalance);
		progressBar = (ProgressBar) findViewById(R.id.budget_pb_progress);
		titleView = (TextView) findViewById(R.id.budget_tv_title);
	}

	/**
	 * 模块标题
	 */
	@Override
	public final String getModuleTitle() {
		return this.getResources().getString(R.string.module_title_budget);
	}
	
	
	@Override
	protected void onResume() {
		// Reloads on every resume, so the list and totals are rebuilt whenever the screen returns
		// to the foreground.
		super.onResume();
		
		this.loadData();

	}
}
