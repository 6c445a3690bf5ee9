/*
 * Builds and fills a five-page statistics screen for the account book: a record list for a date
 * range, income and outlay breakdown pies with item lists, a twelve-month year list, and a
 * twelve-month line chart. initLayout sets the content view, opens the two database helpers and
 * attaches the pager adapter. loadData inflates each page, wires its date bar and click listeners,
 * adds it to pages and builds one guide icon per tab title. onResume then parses the text in each
 * date or year view and calls the matching refresh method, so it depends on loadData having found
 * those views. Each refresh method refills a list field in place and then asks the chart or
 * adapter that shows it to redraw.
 */
package com.gallenia.app.accountbook.module;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.database.AccountDatabase;
import com.gallenia.app.accountbook.view.LineChartView;
import com.gallenia.app.accountbook.view.PieChartView;
import com.gallenia.libs.module.item.ModuleItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收支统计图表展现
 */
public class BalanceStatistics extends ModuleItem {


	/**
	 * 页面列表;
	 */
	List pages = new ArrayList();

	
	/**
	 * 数据展示切换视图控件;
	 */
	ViewPager viewPager = null;

	
	/**
	 * 页面适配器;
	 */
	private StatisticsPagerAdapter pagerAdapter = null;


	/**
	 * 账目记录数据库接口;
	 */
	private AccountBookDatabase recordDao = null;

	
	/**
	 * 预算数据库接口;
	 */
	private AccountDatabase budgetDao = null;


	
	////////////////////////////////////////////////////////////////////////
	// 页面切换
	String tabTitles[] =
		{
			"我的收支综合",
			"我的收入分析",
			"我的支出分析",
			"我的收支数据对比",
			"我的收支走势对比",
		};

	/**
	 * 信息展示
	 */
	TextView infoText = null;


	/////////////////////////////////////////////////////////////////////
	// 收入饼状统计
	/**
	 * 收入构成数据;
	 */
	List incomePieItems = new ArrayList();
	
	
	/**
	 * 收支饼状图--收入;
	 */
	private PieChartView incomePie = null;

	/**
	 * 起始日期
	 */
	TextView incomeStartDateView = null;
	
	/**
	 * 截止日期
	 */
	TextView incomeEndDateView = null;
	
	/**
	 * 查询按钮
	 */
	private TextView incomeQueryView = null;
	
	/**
	 * 起始日期时间
	 */
	Calendar incomeStartCal = Calendar.getInstance();
	/**
	 * End of the income query range, left at the time the object was created; loadData shows it in
	 * incomeEndDateView and compares its day of month with incomeStartCal.
	 */
	Calendar incomeEndCal = Calendar.getInstance();

	/**
	 * 收入子项数据表项
	 */
	private StatisticsItemAdapter incomeAdapter = null;

	
	/////////////////////////////////////////////////////////////////////
	// 支出饼状统计

	/**
	 * 支出构成数据;
	 */
	List outlayPieItems = new ArrayList();

	
	/**
	 * 收支饼状图--支出;
	 */
	private PieChartView outlayPie = null;

	/**
	 * 起始日期
	 */
	TextView outlayStartDateView = null;
	
	/**
	 * 截止日期
	 */
	TextView outlayEndDateView = null;
	
	/**
	 * 查询按钮
	 */
	private TextView outlayQueryView = null;
	
	/**
	 * 起始日期时间
	 */
	Calendar outlayStartCal = Calendar.getInstance();
	/**
	 * End of the outlay query range, left at creation time; loadData shows it in outlayEndDateView
	 * and compares its day of month with outlayStartCal.
	 */
	Calendar outlayEndCal = Calendar.getInstance();


	/**
	 * 支出子项数据表项
	 */
	private StatisticsItemAdapter outlayAdapter = null;

	
	
	/////////////////////////////////////////////////////////////////////
	// 折线图

	
	/**
	 * 折线图查询年份
	 */
	Calendar lineYearCal = Calendar.getInstance();
	
	/**
	 * 折线统计图
	 */
	private LineChartView lineChart = null;
	
	/**
	 * 统计年份【查询年】
	 */
	TextView lineYearView = null;
	
	/**
	 * 折线图年份查询发起
	 */
	private TextView lineQueryYearView = null;

	
	
	//////////////////////////////////////////////////////////////////////////
	// 账目清单
	
	
	/**
	 * 起始时间
	 */
	TextView recordStartDateView = null;

	/**
	 * 截止时间
	 */
	TextView recordEndDateView = null;
	
	/**
	 * Start of the record list range; loadData moves its day of month to the configured start day,
	 * going back one month when that day is later than recordEndCal's day.
	 */
	Calendar recordStartCal = Calendar.getInstance();
	/**
	 * End of the record list range, left at creation time and shown in recordEndDateView.
	 */
	Calendar recordEndCal = Calendar.getInstance();
	
	
	/**
	 * 查询按钮
	 */
	private TextView recordQueryView = null;

	/**
	 * 账目清单适配器
	 */
	private StatisticsListAdapter recordAdapter = null;


	/**
	 * 封装账目数据
	 */
	List recordItems = new ArrayList();

	
	
	//////////////////////////////////////////////////////////////////////////
	// 年度清单
	
	/**
	 * 年度列表适配器;
	 */
	YearListAdapter yearAdapter = new YearListAdapter(this);
	
	/**
	 * Year list query button; its listener is attached in loadData.
	 */
	private TextView yearQueryView = null;
	/**
	 * Shows the year list's year as yyyy text, which onResume parses and passes to
	 * refreshYearList.
	 */
	TextView yearView = null;

	
	/**
	 * 年度清单的月度数据
	 */
	List yearItems = new ArrayList();
	
	
	/**
	 * 查询年时间
	 */
	Calendar yearListCal = Calendar.getInstance();
	
	
	/**
	 * 导航区域提示
	 */
	LinearLayout guideLayout = null;
	
	
	/**
	 * 选中页面
	 */
	int selectedPage = 0;
	
	
	
	/**
	 * 创建指定类型（type：0-收入;1-支出）的链表;
	 * 
	 * 
	 * @param type
	 * 0-收入;1-支出;
	 * @param year
	 * 起始日期；
	 * @param month
	 * 截止日期；
	 * @return
	 * 链表中每一项是一个Map集合。包括以下数据项：
	 * key_item_rate 使用值
	 * key_item_color 颜色值
	 * Item_Type 收支类别
	 * Item_Rate 构成比例
	 * Item_Money 收支金额
	 * 
	 */
	private List buildPieItems(
			int type,
			int year,
			int month) {
		
		// Index into colors for the next slice; the first row uses 0 and each later row raises it
		// by one.
		int		cIdx = 0;
		// Sum for the whole range; each slice's proportion is its own sum divided by this.
		double	total = 0;
		//颜色列表
		int colors[] = {
					getResources().getColor(R.color.red),
					getResources().getColor(R.color.orange),
					getResources().getColor(R.color.yellow),
					getResources().getColor(R.color.green),
					getResources().getColor(R.color.cyan),
					getResources().getColor(R.color.blue),
					getResources().getColor(R.color.purple),
					getResources().getColor(R.color.white),
				};
		
		
		// 链表;
		List items = new ArrayList();

		// 收支总额;
		total = recordDao.sumMoneyByInoutBetween(
				type,
				year,
				month);

		// Passes one less than the number of colors, seven with the eight colors below, along with
		// the same type and range as the total query.
		Cursor cur = recordDao.queryTypeTotals(
				colors.length-1,
				type,
				year,
				month);

		//数据转储
		double currTotal = 0;
		// Running share of all rows read so far; what is left of 1 becomes the share of the 其他
		// item.
		double currProportion = 0;
		// The percent pattern multiplies by 100, so a proportion of 0.25 is shown as 25.00%.
		DecimalFormat fRate = new DecimalFormat("0.00%");
		DecimalFormat fMoney = new DecimalFormat("0.00");
		
		// With a null cursor nothing is read, currTotal stays 0, and a positive total comes out as
		// one 其他 item with rate 1.
		if ((cur != null)){
			//数据转储
			if (cur.moveToFirst())
			{
				// The first row is handled apart from the loop because it sets currTotal and
				// currProportion directly instead of adding to them.
				Map item = new HashMap();

				//get the total
				currTotal = cur.getDouble(cur.getColumnIndex("record_type_groupmoney"));
				
				//get the type 
				String sType = cur.getString(cur.getColumnIndex("record_type"));

				//get the proportion
				currProportion = currTotal / total;
				// key_item_rate keeps the raw double; Item_Rate and Item_Money below hold the
				// formatted strings.
				item.put("key_item_rate", currProportion);

				// The first row always takes colors[0].
				item.put("key_item_color", colors[cIdx]);

				item.put("Item_Type", sType);
				item.put("Item_Rate", fRate.format(currProportion));
				item.put("Item_Money", fMoney.format(currTotal));
				
				items.add(item);
			}

			// Each further row moves to the next color, then adds its sum and rate to the running
			// totals used for the 其他 item.
			while (cur.moveToNext()){
				//next position
				cIdx++;

				//get the total
				double nextTotal = cur.getDouble(cur.getColumnIndex("record_type_groupmoney"));
				
				//get the type 
				String sType = cur.getString(cur.getColumnIndex("record_type"));
				
				Map item = new HashMap();

				//计算构成
				double rate = nextTotal / total;
				// Same keys as the first row, so every map in the list has one shape.
				item.put("key_item_rate", rate);

				// cIdx was raised at the top of this pass, so row n takes colors[n].
				item.put("key_item_color", colors[cIdx]);

				item.put("Item_Type", sType);
				item.put("Item_Money", fMoney.format(nextTotal));
				item.put("Item_Rate", fRate.format(rate));
				
				items.add(item);

				//累计;
				currTotal += nextTotal;
				// Kept in step with currTotal so that 1 - currProportion matches (total -
				// currTotal) / total.
				currProportion += rate;
				}

				//关闭游标
				cur.close();
		}
		
		//创建剩余项目;
		if (currTotal < total){
			// cIdx is raised before use, so after rows at indices 0 to n-1 this item takes
			// colors[n]; when no row was read it takes colors[1].
			cIdx++;

			// Example: total 100 with rows of 50 and 30 gives currTotal 80 and currProportion 0.8,
			// so this item gets rate 0.2, shown as 20.00%, and money 20.00.
			double rate = 1 - currProportion;
			
			Map item = new HashMap();

			item.put("key_item_rate", rate);

			item.put("key_item_color", colors[cIdx]);

			item.put("Item_Rate", fRate.format(rate));
			item.put("Item_Type", "其他");
			// Money left over is shown with the same two-decimal pattern as the rows.
			item.put("Item_Money", fMoney.format(total-currTotal));
			
			// No 其他 item is added when the rows already reach the total.
			items.add(item);
		}

		
		//返回统计处理数据;
		return items;

	}

		

	/**
	 * 从数据库刷新指定的指定类型的统计数据;
	 * 
	 */
	final void refreshIncomePie(int year, int month) {
		// The list is cleared and refilled in place. This same list object was handed to incomePie
		// and incomeAdapter in loadData, and both are told to redraw afterwards.
		incomePieItems.clear();

		// Type 0 selects income in buildPieItems.
		incomePieItems.addAll(buildPieItems(
				0, 
				year, 
				month));

		// Both views are null-checked, so a refresh before loadData only refills the list.
		if (null != incomePie){
			incomePie.invalidate();
		}

		if (null != incomeAdapter){
			incomeAdapter.notifyDataSetChanged();
		}
	}



	/**
	 * 从数据库刷新指定的指定类型的统计数据;
	 * 
	 */
	final void refreshOutlayPie(int year, int month) {
		// The list is cleared and refilled in place. This same list object was handed to outlayPie
		// and outlayAdapter in loadData.
		outlayPieItems.clear();

		// Type 1 selects outlay in buildPieItems.
		outlayPieItems.addAll(buildPieItems(
				1, 
				year, 
				month));

		if (null != outlayPie){
			outlayPie.invalidate();
		}

		if (null != outlayAdapter){
			outlayAdapter.notifyDataSetChanged();
		}
	}

	
	
	/**
	 * 获得指定类型【收入、支出】的月度统计总额;
	 * 
	 * @param type
	 * 0-收入; 1-支出;
	 * @param year
	 * 查询年份;
	 * @param month
	 * 查询月份;
	 * @return
	 * 该月度的总额
	 */
	private Map getMonthTotal(int type, int year, int month){
		// Stays 0 when the cursor is null or has no rows, so a month without records plots as
		// zero.
		double total = 0;

		double currTotal = 0;

		// 该月的账目记录;
		Cursor cur = recordDao.queryRecordsByInoutAndMonth(
				type, year, month);

		Map itemMap = new HashMap();

		if (cur != null)
		{
			// The first row and the loop below do the same addition; together they sum
			// record_money over every row.
			if (cur.moveToFirst()){
				//get the total
				currTotal = cur.getDouble(cur.getColumnIndex("record_money"));

				total = total + currTotal;
			}

			while (cur.moveToNext()){
				//get the total
				currTotal = cur.getDouble(cur.getColumnIndex("record_money"));

				total = total + currTotal;
			}

			//关闭游标
			cur.close();
		}
		

		// Boxed as a Double; refreshYearList casts this value back to Double when reading it.
		itemMap.put("key_item_value_y", total);
		
		return itemMap;
	}



	/**
	 * 从数据库刷新整年的收入、支出（及预算）折线图统计!
	 * 
	 * @param year
	 * int 年份
	 */
	final void refreshLineChart(int year) {
		// With no chart nothing is queried or redrawn.
		if (null != lineChart){
			
			//清空序列
			lineChart.clearSeries();
			
			//添加收入序列
			lineChart.addSeries(getMonthTotals(0, year),
					Color.RED);
					
			
			//添加支出序列
			lineChart.addSeries(getMonthTotals(1, year),
					Color.GREEN);
			
			
			//添加预算序列
			if (AppConfig.budgetUnlocked)
			{
				// Drawn as a third series only when the budget feature is on; without it the chart
				// has two series.
				lineChart.addSeries(getMonthBudgets(year),
						Color.BLUE);
			}
			
			// Requests a redraw after the series are replaced.
			lineChart.invalidate();
		}

	}


	/**
	 * 从账目记录中获得指定时间范围的账目数据列表;
	 * 
	 * @param startDate
	 * 开始日期;
	 * @param endDate
	 * 结束日期;
	 */
	final void refreshRecordList(int startDate, int endDate) {
		// Cleared first so the list never mixes old and new ranges; when the cursor is null it is
		// left empty.
		recordItems.clear();

		// Rows are collected here and then added to recordItems in one step.
		List itemsTemp = new ArrayList();
		
		// 查询指定时间范围的账目列表;
		Cursor cur = recordDao.queryRecordsByTimeRange(startDate, endDate);

		if (cur != null)
		{
			if (cur.moveToFirst())
			{
				// The first row and each row in the loop below build the same map from
				// record_money, record_type, record_time and record_inout.
				Map itemMap = new HashMap();

				//get the total
				double total = cur.getDouble(cur.getColumnIndex("record_money"));
				
				//get the type 
				String sType = cur.getString(cur.getColumnIndex("record_type"));
				
				//get the time 
				String sTime = cur.getString(cur.getColumnIndex("record_time"));

				//get the inout 
				int inout = cur.getInt(cur.getColumnIndex("record_inout"));

				// record_inout 0 is income with the light red square; any other value is treated
				// as outlay with the light green square.
				if (inout == 0)
				{
					itemMap.put("Item_Inout", getResources().getString(R.string.income_txt));

					itemMap.put("Item_Color", R.drawable.shape_square_lightred);
				}
				else
				{
					itemMap.put("Item_Inout", getResources().getString(R.string.outlay_txt));

					itemMap.put("Item_Color", R.drawable.shape_square_lightgreen);
				}

				itemMap.put("Item_Type", sType);
				itemMap.put("Item_Time", sTime);
				// Money is formatted with String.valueOf, so 12.5 is shown as 12.5, not with the
				// two fixed decimals the pie lists use.
				itemMap.put("Item_Money", String.valueOf(total));
				
				itemsTemp.add(itemMap);
			}

			//next position
			while (cur.moveToNext()){
				Map itemMap = new HashMap();
				
				//get the total
				double total = cur.getDouble(cur.getColumnIndex("record_money"));
				
				//get the type 
				String sType = cur.getString(cur.getColumnIndex("record_type"));
				
				//get the time 
				String sTime = cur.getString(cur.getColumnIndex("record_time"));

				//get the inout 
				int inout = cur.getInt(cur.getColumnIndex("record_inout"));

				if (inout == 0)
				{
					itemMap.put("Item_Inout", getResources().getString(R.string.income_txt));

					itemMap.put("Item_Color", R.drawable.shape_square_lightred);
				}
				else
				{
					itemMap.put("Item_Inout", getResources().getString(R.string.outlay_txt));

					itemMap.put("Item_Color", R.drawable.shape_square_lightgreen);
				}

				itemMap.put("Item_Type", sType);
				itemMap.put("Item_Time", sTime);
				itemMap.put("Item_Money", String.valueOf(total));
				
				itemsTemp.add(itemMap);
			}

			//关闭游标
			cur.close();
		}
		

		// recordItems is the list passed to recordAdapter in loadData, so the adapter sees these
		// rows once notified.
		recordItems.addAll(itemsTemp);
		
		if (null != recordAdapter){
			recordAdapter.notifyDataSetChanged();
		}
	}
	
	
	
	/**
	 * Runs one query per month, twelve in all; the entry at index i holds the total for month i+1.
	 */
	private List getMonthTotals(int type, int year){
		int idx = 0;
		List yDatas = new ArrayList();

		for (idx = 0; idx<12;idx++){
			yDatas.add(getMonthTotal(type, year, idx+1));
		}

		return yDatas;
	}


	
	
	/**
	 * 获得指定年度的预算【使用月度汇总表，做累加统计】
	 * 
	 * @param year
	 * 查询年份;
	 * @return
	 * 一维数组
	 */
	private List getMonthBudgets(int year){
		// Month keys are built as year*100 + month, so March of a year is queried as year*100+3, a
		// yyyyMM number.
		List yDatas = new ArrayList();

		//i表示月份;
		for (int i = 0; i<12; i++){
			//获得指定月的总预算金额;
			double budget = budgetDao.getBudgetTotalByMonth(year*100+i+1);
			
			//封装一个集合
			Map itemMap = new HashMap();

			// Uses the same key as getMonthTotal, so budget lists and total lists can be read
			// alike by the chart and by refreshYearList.
			itemMap.put("key_item_value_y", budget);

			yDatas.add(itemMap);
		}

		return yDatas;
	}

	
	
	////////////////////////////////////////////////////////////////////////////
	// system callbacks


	/**
	 * 初始化界面;
	 */
	@Override
	public final void initLayout() {
		// The content view must be set before the findViewById calls below.
		setContentView(R.layout.layout_statistics);

		//////////////////////////////////////////////////////////////////
		// 内置的DAO
		recordDao = new AccountBookDatabase(this);
		
		// recordDao serves record queries; budgetDao serves only the monthly budget totals.
		budgetDao = new AccountDatabase(this);
		
		//////////////////////////////////////////////////////////////////
		// 信息显示
		
		//获得选择的视图类型
		infoText = (TextView) findViewById(R.id.statistics_info);

		// selectedPage starts at 0, so the first title is shown until it changes; tabTitles has
		// five entries, one per page built in loadData.
		if (null != infoText){
			infoText.setText(tabTitles[selectedPage]);
		}


		//////////////////////////////////////////////////////////////////
		// 页面导航区域;

		guideLayout = 
			(LinearLayout) findViewById(R.id.statistics_ll_navicontent);
		
		// The ViewPager holds the pages that loadData inflates; the guide icons are built into
		// guideLayout there as well.
		viewPager = (ViewPager) findViewById(R.id.statistics_vp);
		
		if (null != viewPager){
			// The pager adapter is made once and reused if initLayout runs again.
			if (null == pagerAdapter){
				pagerAdapter = new StatisticsPagerAdapter(this);
			}
			
			// The adapter is attached before loadData fills pages; loadData calls
			// notifyDataSetChanged once the pages are added.
			viewPager.setAdapter(pagerAdapter);
			
			// The page listener gets this screen so it can reach its fields.
			viewPager.setOnPageChangeListener(
					new BalanceGuidePageListener(this));
		}
	}


	/**
	 * 构建 账目列表【包含：1=账目详细清单;2=收入分析饼状图;3=支出分析饼状图;4=年度余额列表;5=年度折线图(当年);】
	 *
	 */
	@Override
	public final void loadData() {

		//////////////////////////////////////////////////////////////////
		// 账目清单视图--0

		View layoutView = getLayoutInflater().inflate(
				R.layout.layout_statistics_listview,
				null);

		//////////////////////////////////////////////////////////////////
		// 账目清单---data bar
		
		// 开始日期
		recordStartDateView = 
			(TextView) layoutView.findViewById(R.id.datebar_tv_startdate);
		// The same start-day logic is repeated for the income and outlay date bars; each call
		// reloads queryStartDay from key_query_startdate, keeping the current value as the
		// default.
		if (null != recordStartDateView){

			//get the start day of month.
			AppConfig.queryStartDay = 
				AccountBook.getStore(this).getInt(
						"key_query_startdate", 
						AppConfig.queryStartDay);

			
			// yyyyMMdd text is parsed back into an int in onResume, so the date views must keep
			// this digits-only format.
			SimpleDateFormat fromMatcher = new SimpleDateFormat("yyyyMMdd");

			// AppConfig.queryStartDay holds the start day read from key_query_startdate just above.
			// Calendar is lenient by default, so a day past the month's length rolls into the next
			// month.
			recordStartCal.set(Calendar.DAY_OF_MONTH, AppConfig.queryStartDay);
			
			// Example: with the end on the 10th and a start day of 25, the start becomes the 25th
			// of the current month, which is later than the 10th, so it moves back to the 25th of
			// the month before.
			if (recordStartCal.getTime().getDate() > recordEndCal.getTime().getDate()){
				recordStartCal.add(Calendar.MONTH, -1);
			}
			
			// The start date is formatted only after any month change, so the text and
			// recordStartCal agree.
			String timeSpec = fromMatcher.format(recordStartCal.getTime());

			recordStartDateView.setText(timeSpec);
			
			// Start and end views open their own listeners, which receive this screen.
			recordStartDateView.setOnClickListener(
					new StartDateClickListener(this));
		}


		
		// 截止日期
		recordEndDateView = 
			(TextView) layoutView.findViewById(R.id.datebar_tv_enddate);
		// The end date is shown as is; only the start date is adjusted to the start day.
		if (null != recordEndDateView){

			SimpleDateFormat fromMatcher = new SimpleDateFormat("yyyyMMdd");

			String timeSpec = fromMatcher.format(recordEndCal.getTime());

			recordEndDateView.setText(timeSpec);
			
			recordEndDateView.setOnClickListener(
					new EndDateClickListener(this));
		}
		
		
		
		// 查询按钮
		recordQueryView = 
			(TextView) layoutView.findViewById(R.id.datebar_tv_query);
		// The query listener gets this screen, whose refresh methods rebuild the list.
		if (null != recordQueryView){
			recordQueryView.setOnClickListener(
					new RecordQueryClickListener(this));
		}


		//////////////////////////////////////////////////////////////////
		// 账目清单---ListView
		
		ListView lv = null;
		//获得组件引用
		lv = (ListView) layoutView.findViewById(R.id.statistics_lv_list);

		//初始化账目清单适配器
		if (null == recordAdapter){
			// The adapter wraps recordItems, which refreshRecordList refills in place.
			recordAdapter = new StatisticsListAdapter(this, recordItems);

			lv.setAdapter(recordAdapter);
		}
		
		
		TextView viewEmpty = 
			(TextView) layoutView.findViewById(R.id.statistics_tv_listempty);

		if (null != viewEmpty){
			viewEmpty.setOnClickListener(new OpenNewRecordListener(this));
			
			// The ListView shows viewEmpty in place of the list while the adapter has no rows.
			lv.setEmptyView(viewEmpty);
		}

		//添加 账目清单
		pages.add(layoutView);
		
		
		//////////////////////////////////////////////////////////////////
		// 收入分析图表视图--1

		layoutView = getLayoutInflater().inflate(
				R.layout.layout_statistics_pieview,
				null);

		//////////////////////////////////////////////////////////////////
		// 构成比例图---Pie

		//获得组件引用
		incomePie = (PieChartView) layoutView.findViewById(R.id.statistics_pv);
		
		incomePie.setBackgroundColor(16777215);
		
		// The pie keeps this list; refreshIncomePie refills the same object and invalidates the
		// pie.
		incomePie.setItems(incomePieItems);
		

		//////////////////////////////////////////////////////////////////
		// 收入数据---listview
		
		//获得组件引用
		lv = (ListView) layoutView.findViewById(R.id.statistics_lv);
		//空视图设置
		viewEmpty = 
			(TextView) layoutView.findViewById(R.id.statistics_tv_listempty);
		// The shared pie layout is given income-specific empty text and listener here; the outlay
		// page sets its own.
		if (null != viewEmpty){
			viewEmpty.setText(R.string.income_txt_add);
			viewEmpty.setOnClickListener(
					new OpenNewRecordFromIncomePieListener(this));

			if (null != lv){
				lv.setEmptyView(viewEmpty);
			}
		}
		
		//初始化数据适配器
		incomeAdapter = new StatisticsItemAdapter(this, incomePieItems);

		//ListView适配
		lv.setAdapter(incomeAdapter);
		
		
		// 开始日期
		incomeStartDateView = 
			(TextView) layoutView.findViewById(R.id.datebar_tv_startdate);
		// Same start-day rule as the record date bar, applied to incomeStartCal against
		// incomeEndCal.
		if (null != incomeStartDateView){

			//get the start day of month.
			AppConfig.queryStartDay = 
				AccountBook.getStore(this).getInt(
						"key_query_startdate", 
						AppConfig.queryStartDay);

			
			SimpleDateFormat fromMatcher = new SimpleDateFormat("yyyyMMdd");

			incomeStartCal.set(Calendar.DAY_OF_MONTH, AppConfig.queryStartDay);
			
			// Comparing days of month only; for example a start day of 25 against an end on the
			// 10th moves the start back one month.
			if (incomeStartCal.getTime().getDate() > incomeEndCal.getTime().getDate()){
				incomeStartCal.add(Calendar.MONTH, -1);
			}
			
			String timeSpec = fromMatcher.format(incomeStartCal.getTime());

			incomeStartDateView.setText(timeSpec);
			
			incomeStartDateView.setOnClickListener(
					new IncomeStartDateClickListener(this));
		}


		// 截止日期
		incomeEndDateView = 
			(TextView) layoutView.findViewById(R.id.datebar_tv_enddate);
		// The end text is parsed as the second argument of refreshIncomePie in onResume.
		if (null != incomeEndDateView){

			SimpleDateFormat fromMatcher = new SimpleDateFormat("yyyyMMdd");

			String timeSpec = fromMatcher.format(incomeEndCal.getTime());

			incomeEndDateView.setText(timeSpec);
			
			incomeEndDateView.setOnClickListener(
					new BalanceIncomeEndListener(this));
		}

		// 查询按钮
		incomeQueryView = 
			(TextView) layoutView.findViewById(R.id.datebar_tv_query);
		if (null != incomeQueryView){
			incomeQueryView.setOnClickListener(
					new IncomeQueryClickListener(this));
		}

		//添加 收入分析
		pages.add(layoutView);


		//////////////////////////////////////////////////////////////////
		// 支出分析--2

		layoutView = getLayoutInflater().inflate(
				R.layout.layout_statistics_pieview,
				null);

		
		//////////////////////////////////////////////////////////////////
		// 构成比例图---Pie

		//获得组件引用
		outlayPie = (PieChartView) layoutView.findViewById(R.id.statistics_pv);
		
		outlayPie.setBackgroundColor(16777215);
		
		// The pie and outlayAdapter below share outlayPieItems, which refreshOutlayPie refills.
		outlayPie.setItems(outlayPieItems);


		//////////////////////////////////////////////////////////////////
		// 数据---listview
		
		//获得组件引用
		lv = (ListView) layoutView.findViewById(R.id.statistics_lv);
		//空视图设置
		viewEmpty = 
			(TextView) layoutView.findViewById(R.id.statistics_tv_listempty);
		if (null != viewEmpty){
			viewEmpty.setText(R.string.outlay_txt_add);
			viewEmpty.setOnClickListener(
					new OpenNewRecordFromOutlayPieListener(this));

			if (null != lv){
				lv.setEmptyView(viewEmpty);
			}
		}
		
		//初始化数据适配器
		outlayAdapter = new StatisticsItemAdapter(this, outlayPieItems);

		//ListView适配
		lv.setAdapter(outlayAdapter);
		
		

		// 开始日期
		outlayStartDateView = 
			(TextView) layoutView.findViewById(R.id.datebar_tv_startdate);
		// Same start-day rule again, applied to outlayStartCal against outlayEndCal.
		if (null != outlayStartDateView){

			//get the start day of month.
			AppConfig.queryStartDay = 
				AccountBook.getStore(this).getInt(
						"key_query_startdate", 
						AppConfig.queryStartDay);

			
			SimpleDateFormat fromMatcher = new SimpleDateFormat("yyyyMMdd");

			outlayStartCal.set(Calendar.DAY_OF_MONTH, AppConfig.queryStartDay);
			
			if (outlayStartCal.getTime().getDate() > outlayEndCal.getTime().getDate()){
				outlayStartCal.add(Calendar.MONTH, -1);
			}
			
			String timeSpec = fromMatcher.format(outlayStartCal.getTime());

			outlayStartDateView.setText(timeSpec);
			
			outlayStartDateView.setOnClickListener(
					new BalanceQueryStartListener(this));
		}


		// 截止日期
		outlayEndDateView = 
			(TextView) layoutView.findViewById(R.id.datebar_tv_enddate);
		// The end text is parsed as the second argument of refreshOutlayPie in onResume.
		if (null != outlayEndDateView){

			SimpleDateFormat fromMatcher = new SimpleDateFormat("yyyyMMdd");

			String timeSpec = fromMatcher.format(outlayEndCal.getTime());

			outlayEndDateView.setText(timeSpec);
			
			outlayEndDateView.setOnClickListener(
					new BalanceQueryEndListener(this));
		}

		// 查询按钮
		outlayQueryView = 
			(TextView) layoutView.findViewById(R.id.datebar_tv_query);
		if (null != outlayQueryView){
			outlayQueryView.setOnClickListener(
					new BalanceOutlayQueryListener(this));
		}

		//添加 支出分析
		pages.add(layoutView);


		//////////////////////////////////////////////////////////////////
		// 年度清单视图--3

		layoutView = getLayoutInflater().inflate(
				R.layout.layout_statistics_yearlist,
				null);

		//////////////////////////////////////////////////////////////////
		// 年度清单---data bar
		
		// 查询年
		yearView = 
			(TextView) layoutView.findViewById(R.id.statistics_tv_year);
		// Only the year is shown, so onResume passes a four-digit number to refreshYearList.
		if (null != yearView){

			SimpleDateFormat fromMatcher = new SimpleDateFormat("yyyy");

			String timeSpec = fromMatcher.format(yearListCal.getTime());

			yearView.setText(timeSpec);
			
			yearView.setOnClickListener(
					new BalanceYearListPickListener(this));
		}
		
		
		
		// 查询按钮
		yearQueryView = 
			(TextView) layoutView.findViewById(R.id.statistics_tv_queryyear);
		// The submit listener gets this screen, which exposes refreshYearList.
		if (null != yearQueryView){
			yearQueryView.setOnClickListener(
					new BalanceYearListSubmitListener(this));
		}
		
		

		//TITLE
		TextView recordHeadBudget = 
			(TextView) layoutView.findViewById(R.id.statistics_title_budget);
		// The budget column header follows the same flag that decides whether refreshYearList
		// fills Item_Budget.
		if (AppConfig.budgetUnlocked){
			recordHeadBudget.setVisibility(View.VISIBLE);
		}
		else
		{
			recordHeadBudget.setVisibility(View.GONE);
		}
		
		
		//获得组件引用
		lv = (ListView) layoutView.findViewById(R.id.statistics_lv_list);
		// yearAdapter is created with the field and set on each year list view found here.
		if (null != lv){
			lv.setAdapter(yearAdapter);
		}
		
		
		//空视图设置
		viewEmpty = 
			(TextView) layoutView.findViewById(R.id.statistics_tv_listempty);
		if (null != viewEmpty){
			viewEmpty.setOnClickListener(
					new OpenNewRecordFromYearListListener(this));
			
			lv.setEmptyView(viewEmpty);
		}

		//添加 年度清单
		pages.add(layoutView);

		

		//////////////////////////////////////////////////////////////////
		// 年度折线图--4

		layoutView = getLayoutInflater().inflate(
				R.layout.layout_statistics_lineview,
				null);


		//////////////////////////////////////////////////////////////////
		// 折线图

		//获得组件引用
		lineChart = (LineChartView) layoutView.findViewById(R.id.statistics_lcv);

		// Chart margins, Y axis and tick count are set before the labels and any series.
		lineChart.setCompactBottomMargin();

		lineChart.setWideYAxis();
		
		lineChart.setYTickCountDefault();

		//设置X轴标签
		List xp = new ArrayList();
		// Twelve labels, one per month, matching the twelve values per series from getMonthTotals
		// and getMonthBudgets.
		xp.add("1月");
		xp.add("2月");
		xp.add("3月");
		xp.add("4月");
		xp.add("5月");
		xp.add("6月");
		xp.add("7月");
		xp.add("8月");
		xp.add("9月");
		xp.add("10月");
		xp.add("11月");
		xp.add("12月");
		lineChart.setXLabels(xp);
		

		
		// 查询年
		lineYearView = 
			(TextView) layoutView.findViewById(R.id.statistics_tv_year);
		// The yyyy text is parsed in onResume and passed to refreshLineChart.
		if (null != lineYearView){

			SimpleDateFormat fromMatcher = new SimpleDateFormat("yyyy");

			String timeSpec = fromMatcher.format(lineYearCal.getTime());

			lineYearView.setText(timeSpec);
			
			lineYearView.setOnClickListener(
					new BalanceLineYearPickListener(this));
		}
		

		// 查询按钮
		lineQueryYearView = 
			(TextView) layoutView.findViewById(R.id.statistics_tv_queryyear);
		// The submit listener gets this screen, which exposes refreshLineChart.
		if (null != lineQueryYearView){
			lineQueryYearView.setOnClickListener(
					new BalanceLineYearSubmitListener(this));
		}

		//如果没有开通预算功能，则无需显示预算字样;
		LinearLayout chartTitle = 
			(LinearLayout) layoutView.findViewById(R.id.statistics_title_budget);
		// The budget legend is shown only when the budget series is added in refreshLineChart.
		if (null != chartTitle){
			if (AppConfig.budgetUnlocked){
				chartTitle.setVisibility(View.VISIBLE);
			}
			else
			{
				chartTitle.setVisibility(View.GONE);
			}

		}

		//添加 年度折线图
		pages.add(layoutView);
		
		
		
		//////////////////////////////////////////////////////////////////
		// 导航图标设定
		
		if (null != guideLayout){
			// Old icons are removed first so a repeated loadData does not duplicate the guide
			// row.
			guideLayout.removeAllViews();
			guideLayout.removeAllViewsInLayout();
			
		    // One icon per entry in tabTitles, five in all, the same count as the pages added
		    // above.
		    for (int i = 0; i < tabTitles.length; ++i) {
		        ImageView iv = new ImageView(this);
		        iv.setLayoutParams(
		                new ViewGroup.LayoutParams(
		                ViewGroup.LayoutParams.WRAP_CONTENT,
		                ViewGroup.LayoutParams.WRAP_CONTENT));
		        
		        // Each icon's listener gets its own index i, which matches the page order above.
		        iv.setOnClickListener(
		        		new StatisticsTabListener(this, i));

		        // Only the icon for selectedPage is drawn focused.
		        if (selectedPage == i){
			        iv.setImageResource(R.drawable.img_guide_focused);
		        }
		        else
		        {
			        iv.setImageResource(R.drawable.img_guide_unfocused);
		        }

		        iv.setPadding(3, 0, 3, 0);
		        
		        guideLayout.addView(iv);
		    }
		}


		//////////////////////////////////////////////////////////////////
		// 刷新适配器
		
		if (null != pagerAdapter){
			// The pager is told about the new pages only after all five are in the list.
			pagerAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * Incoming intents are ignored by this screen.
	 */
	@Override
	public final void handleIntent(Intent intent) {
	}


	@Override
	protected void onResume(){
		// The superclass runs first, then every page is refreshed from the database each time the
		// screen resumes.
		super.onResume();

		// Each date field holds a yyyyMMdd or yyyy string set in loadData or by the date picker.
		// These are parsed as integers, so every one of these views must be found and hold digits,
		// or parseInt throws. The record list and pie refreshes take the start and end date
		// numbers in their year and month parameters.
		refreshRecordList(Integer.parseInt(recordStartDateView.getText().toString()),
				Integer.parseInt(recordEndDateView.getText().toString()));

		// A yyyyMMdd range such as a start on the 25th and an end on the 10th reaches
		// buildPieItems as two eight-digit ints.
		refreshIncomePie(
				Integer.parseInt(incomeStartDateView.getText().toString()),
				Integer.parseInt(incomeEndDateView.getText().toString())
				);

		refreshOutlayPie(
				Integer.parseInt(outlayStartDateView.getText().toString()),
				Integer.parseInt(outlayEndDateView.getText().toString())
				);

		// The line chart and year list take only a four-digit year.
		refreshLineChart(
				Integer.parseInt(lineYearView.getText().toString())
				);

		refreshYearList(
				Integer.parseInt(yearView.getText().toString())
				);
	}
	

	/**
	 * 日期选择器
	 * 
	 * @param fmt 日期格式;
	 * @param calendar 日期对象
	 * @param valField
	 * 展现日期域
	 */
	protected final void showDatePicker(String fmt, 
			Calendar calendar, 
			TextView valField){
		
		// Calendar.MONTH is zero-based, as DatePickerDialog expects, so the dialog opens on the
		// calendar's current day; the listener receives the calendar, format and field to update.
		new DatePickerDialog(this,
				new DateFieldPickerListener(
						this, 
						calendar, 
						fmt, 
						valField),
				calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
	}


	/**
	 * 获取给定的年份的月度余额！【只包含0--收入，1--支出两项】
	 * 
	 * @param year
	 * 查询年份!
	 */
	public final void refreshYearList(int year){

		// Cleared before the twelve new rows are built and added.
		yearItems.clear();

		List items = new ArrayList();
		Map itemMap = null;
		
		// Income and outlay each cost twelve monthly queries; the entry at index i is month i+1.
		List inCumes = getMonthTotals(0, year);

		List outCumes = getMonthTotals(1, year);

		double inMon = 0;
		double outMon = 0;
		double balance = 0;
		double budget = 0;

		// Every amount in the year list is shown with two decimals, for example 150 as 150.00.
		DecimalFormat qianFormat = new DecimalFormat("0.00");
		
		// Item_Budget is filled only when budgetUnlocked. This matches the budget column header,
		// which loadData shows or hides on the same flag.
		if (AppConfig.budgetUnlocked){
			// Budgets are queried only when the feature is on, adding twelve more lookups.
			List budgets = getMonthBudgets(year);
			
			
			//逐月封装收入、支出、预算及余额
			for (int i = 0; i<12; i++){
				//封装一个集合
				itemMap = new HashMap();

				itemMap.put("Item_Month", String.valueOf(i+1)+"月");

				// The cast depends on getMonthTotal and getMonthBudgets storing a boxed double
				// under key_item_value_y.
				inMon = ((Double) ((Map)inCumes.get(i)).get("key_item_value_y")).doubleValue();

				outMon = ((Double) ((Map)outCumes.get(i)).get("key_item_value_y")).doubleValue();

				budget = ((Double) ((Map)budgets.get(i)).get("key_item_value_y")).doubleValue();


				// Example: income 300 and outlay 450 give a balance of -150, a light green square
				// and the text -150.00.
				balance = inMon - outMon;


				// Positive balance is light red, negative is light green, and exactly zero is
				// light yellow.
				if (balance > 0)
				{
					itemMap.put("Item_Color", R.drawable.shape_square_lightred);
				}
				else if (balance < 0)
				{
					itemMap.put("Item_Color", R.drawable.shape_square_lightgreen);
				}
				else
				{
					itemMap.put("Item_Color", R.drawable.shape_square_lightyellow);
				}

				itemMap.put("Item_Income", qianFormat.format(inMon));
				itemMap.put("Item_Outlay", qianFormat.format(outMon));
				// Only this branch adds Item_Budget; rows built without the budget feature have no
				// such key.
				itemMap.put("Item_Budget", qianFormat.format(budget));
				itemMap.put("Item_Balance", qianFormat.format(balance));
				
				items.add(itemMap);
			}
		}
		else
		{
			//逐月封装收入、支出及余额
			for (int i = 0; i<12; i++){
				//封装一个集合
				itemMap = new HashMap();

				itemMap.put("Item_Month", String.valueOf(i+1)+"月");

				inMon = ((Double) ((Map)inCumes.get(i)).get("key_item_value_y")).doubleValue();

				outMon = ((Double) ((Map)outCumes.get(i)).get("key_item_value_y")).doubleValue();

				// Same balance and color rule as the budget branch, without the budget lookup.
				balance = inMon - outMon;
				

				if (balance > 0)
				{
					itemMap.put("Item_Color", R.drawable.shape_square_lightred);
				}
				else if (balance < 0)
				{
					itemMap.put("Item_Color", R.drawable.shape_square_lightgreen);
				}
				else
				{
					itemMap.put("Item_Color", R.drawable.shape_square_lightyellow);
				}

				itemMap.put("Item_Income", qianFormat.format(inMon));
				itemMap.put("Item_Outlay", qianFormat.format(outMon));
				itemMap.put("Item_Balance", qianFormat.format(balance));

				items.add(itemMap);
			}
		}

		// Added in one step after all twelve rows are built, so yearItems holds either none or all
		// twelve months.
		yearItems.addAll(items);
		
		
		//刷新列表
		if (null != yearAdapter){
			// The adapter is created with the field, so this check always finds it set.
			yearAdapter.notifyDataSetChanged();
		}
	}
}
