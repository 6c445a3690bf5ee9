/*
 * Shows income, outlay and balance for every month of a range of whole years, plus an all-time
 * summary that also counts debts. initViews opens the record and debt databases, fills the year
 * fields of the date bar and writes the all-time summary once. refresh reads the two years and
 * builds 12 rows per year through yearRows, monthlyTotals and monthTotal. The range totals build
 * up in totalBalance, totalIncome and totalOutlay, which refresh resets and yearRows adds to, so
 * yearRows must run only from refresh.
 */
package com.gallenia.app.accountbook.module;

import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.database.AccountDatabase;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBalance extends BaseModule {

	// 列表数据
	List monthItems = new ArrayList();
	// 列表适配器
	private MyBalanceAdapter monthAdapter = new MyBalanceAdapter(this);
	private AccountBookDatabase recordDb = null;
	private AccountDatabase debtDb = null;

	/**
	 * Totals over the years shown; refresh resets them to 0 and yearRows sums into them.
	 */
	private double totalBalance = 0;
	private double totalIncome = 0;
	private double totalOutlay = 0;
	// 汇总视图
	private TextView balanceView = null;
	private TextView incomeView = null;
	private TextView outlayView = null;

	// 列表
	private ListView listView = null;

	// 日期选择视图
	TextView startDateView = null;
	TextView endDateView = null;
	private TextView queryView = null;
	// 日期相关
	Calendar startCalendar = Calendar.getInstance();
	Calendar endCalendar = Calendar.getInstance();

	// 底部汇总表
	private TextView allIncomeView = null;
	private TextView allOutlayView = null;

	private TextView allDebtOutView = null;
	private TextView allDebtInView = null;
	private TextView allBalanceView = null;

	/**
	 * Two-decimal format used for all money text: 150 gives "150.00" and -150 gives "-150.00".
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	public MyBalance() {
	}

	/**
	 * Returns one Map per month, index 0 for month 1; each month costs one database query, so 12
	 * per call.
	 */
	private List monthlyTotals(int inout, int year) {
		List totals = new ArrayList();
		for (int i = 0; i < 12; i++) {
			totals.add(monthTotal(inout, year, i + 1));
		}
		return totals;
	}

	/**
	 * Sums record_money in Java over every row of the month; no rows or a null cursor gives 0.0.
	 * The total is stored boxed as a Double under key_item_value_y, and yearRows reads it back by
	 * cast.
	 */
	private Map monthTotal(int inout, int year, int month) {
		double monthTotal = 0;
		Cursor infor = recordDb.queryRecordsByInoutAndMonth(inout, year, month);
		Map item = new HashMap();
		if (infor != null) {
			if (infor.moveToFirst()) {
				// 记录金额
				double money = infor.getDouble(infor
						.getColumnIndex("record_money"));
				monthTotal += money;
			}
			while (infor.moveToNext()) {
				// 记录金额
				double money = infor.getDouble(infor
						.getColumnIndex("record_money"));
				monthTotal += money;
			}
			infor.close();
		}
		item.put("key_item_value_y", monthTotal);
		return item;
	}

	/**
	 * Income uses inout 0 and outlay uses inout 1, so each year costs 24 month queries.
	 */
	private List yearRows(int year) {
		List yearAllmonths = new ArrayList();
		List incomes = monthlyTotals(0, year);
		List outlays = monthlyTotals(1, year);

		for (int i = 0; i < 12; i++) {
			Map yearmonth = new HashMap();

			// 年月
			yearmonth.put("Item_Month", year + "-" + (i + 1));
			double incomeTotal = (Double) (((Map) incomes.get(i))
					.get("key_item_value_y"));
			double outlayTotal = (Double) (((Map) outlays.get(i))
					.get("key_item_value_y"));
			double balance = incomeTotal - outlayTotal;
			// 状态色块
			if (balance > 0) {
				yearmonth.put("Item_Color", R.drawable.shape_square_lightred);
			} else if (balance < 0) {
				yearmonth.put("Item_Color", R.drawable.shape_square_lightgreen);
			} else {
				yearmonth.put("Item_Color", R.drawable.shape_square_lightyellow);
			}
			// 总收入
			yearmonth.put("Item_Income", df.format(incomeTotal));
			// 总支出
			yearmonth.put("Item_Outlay", df.format(outlayTotal));
			// 总结余
			yearmonth.put("Item_Balance", df.format(balance));

			totalBalance += balance;
			totalIncome += incomeTotal;
			totalOutlay += outlayTotal;
			yearAllmonths.add(yearmonth);
		}

		return yearAllmonths;
	}

	@Override
	public final void refresh() {
		this.monthItems.clear();
		totalBalance = 0;
		totalIncome = 0;
		totalOutlay = 0;

		// Both texts hold only a year, set with "yyyy" in initViews; the parse and format round
		// trip turns them into ints. The range is inclusive, and a start year later than the end
		// year gives no rows.
		String startDateStr = startDateView.getText().toString();
		String endDateStr = endDateView.getText().toString();

		SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

		SimpleDateFormat startYearFormat = new SimpleDateFormat("yyyy");
		SimpleDateFormat endYearFormat = new SimpleDateFormat("yyyy");

		try {
			Date startDate = startYearFormat.parse(startDateStr);
			Date endDate = endYearFormat.parse(endDateStr);

			int startYear = Integer.parseInt(yearFormat.format(startDate));
			int endYear = Integer.parseInt(yearFormat.format(endDate));

			for (int i = startYear; i <= endYear; i++) {
				this.monthItems.addAll(this.yearRows(i));
			}

		} catch (ParseException e) {
			// On a parse failure no rows are added, and the summary below shows 0.00.
			e.printStackTrace();
		}

		// These views are not null-checked, so the layout must contain them.
		this.balanceView.setText(df.format(totalBalance));
		this.incomeView.setText(df.format(totalIncome));
		this.outlayView.setText(df.format(totalOutlay));

		if (monthAdapter != null) {
			monthAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void initViews() {
		// Month records come from AccountBookDatabase; the debt totals come from AccountDatabase.
		recordDb = new AccountBookDatabase(this);
		debtDb = new AccountDatabase(this);

		this.setContentLayout(R.layout.layout_mybalance);
		listView = (ListView) findViewById(R.id.mybalance_lv_list);
		if (listView != null) {
			// The adapter is attached before any data exists, so the empty view shows until
			// refresh fills monthItems.
			listView.setAdapter(monthAdapter);
			TextView emptyView = (TextView) findViewById(R.id.mybalance_tv_listempty);
			listView.setEmptyView(emptyView);
		}

		balanceView = (TextView) findViewById(R.id.mybalance_tv_totalbalance);
		incomeView = (TextView) findViewById(R.id.mybalance_tv_totalincome);
		outlayView = (TextView) findViewById(R.id.mybalance_tv_totaloutlay);

		// 日期选择显示和点击提示对话框
		startDateView = (TextView) findViewById(R.id.datebar_tv_startdate);
		if (startDateView != null) {
			SimpleDateFormat startFat = new SimpleDateFormat("yyyy");

			try {
				Date date = startFat.parse("2013");
				startCalendar.setTime(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String startDateString = startFat.format(startCalendar.getTime());
			startDateView.setText(startDateString);

			startDateView.setOnClickListener(new MyBalanceStartDateListener(
					this));
		}

		// 日期选择显示和点击提示对话框
		endDateView = (TextView) findViewById(R.id.datebar_tv_enddate);
		if (endDateView != null) {
			SimpleDateFormat endFat = new SimpleDateFormat("yyyy");
			// The end year defaults to the current year.
			String endDateString = endFat.format(endCalendar.getTime());
			endDateView.setText(endDateString);

			endDateView
					.setOnClickListener(new MyBalanceEndDateListener(this));
		}

		queryView = (TextView) findViewById(R.id.datebar_tv_query);
		if (queryView != null) {
			queryView.setOnClickListener(new MyBalanceRefreshListener(this));
		}

		// 底部汇总表
		// 总收入
		double allIncome = recordDb.sumMoneyByInout(0);
		// 总支出
		double allOutlay = recordDb.sumMoneyByInout(1);
		// 总外债
		double allDebtOut = debtDb.getNetDebtOut();
		// 总内债
		double allDebtIn = debtDb.getNetDebtIn();
		// 总结余
		double allBalance = allIncome + allDebtIn - allOutlay - allDebtOut;
		// 总收入
		allIncomeView = (TextView) findViewById(R.id.mybalance_tv_allincome);
		// The bottom summary covers all records and debts, not the chosen range, and is computed
		// only here, so refresh does not update it. For example, income 1000 plus debt in 200,
		// minus outlay 600 and debt out 100, gives 500.
		if (allIncomeView != null) {
			allIncomeView.setText(df.format(allIncome));
		}

		// 总支出
		allOutlayView = (TextView) findViewById(R.id.mybalance_tv_alloutlay);
		if (allOutlayView != null) {
			allOutlayView.setText(df.format(allOutlay));
		}

		// 总外债
		allDebtOutView = (TextView) findViewById(R.id.mybalance_tv_alldebtout);
		if (allDebtOutView != null) {
			allDebtOutView.setText(df.format(allDebtOut));
		}

		// 总内债
		allDebtInView = (TextView) findViewById(R.id.mybalance_tv_alldebtin);
		if (allDebtInView != null) {
			allDebtInView.setText(df.format(allDebtIn));
		}

		allBalanceView = (TextView) findViewById(R.id.mybalance_tv_allbalance);
		if (allBalanceView != null) {
			allBalanceView.setText(df.format(allBalance));
			// 设置盈负颜色
			int color = allBalance > 0 ? this.getResources().getColor(
					R.color.red) : (allBalance < 0 ? this.getResources()
					.getColor(R.color.darkgreen) : this.getResources()
					.getColor(R.color.black));
			// Positive is red, negative dark green and zero black, the same red-positive,
			// green-negative scheme as the month blocks in yearRows.
			allBalanceView.setTextColor(color);
		}

	}

	@Override
	public final String getModuleTitle() {
		return this.getResources().getString(R.string.module_title_balance);
	}
}
