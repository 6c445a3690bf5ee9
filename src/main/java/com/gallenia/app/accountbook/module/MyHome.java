/*
 * Home screen module that shows the current weather, income and expense totals for today, this
 * week and this month, a memo list covering the last three days, and the user's points balance.
 * initLayout registers for points changes, opens the bookkeeping and debt databases, wires the
 * views and shows any cached weather. onResume recomputes every total and rebuilds the shared
 * items list from loadItems, one group per day. refresh starts a new weather fetch and sets the
 * sign-in label from a flag stored under today's date. Points callbacks update the balance and
 * show a toast with the difference; onDestroy removes the registration made in initLayout.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.database.AccountDatabase;
import com.gallenia.app.accountbook.util.DateUtil;
import com.gallenia.libs.cache.CacheEntry;
import com.gallenia.libs.cache.FileCache;
import com.gallenia.libs.http.HttpTask;
import com.gallenia.libs.cache.entry.JsonEntry;
import com.gallenia.libs.module.item.ModuleItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.youmi.android.offers.PointsChangeNotify;
import net.youmi.android.offers.PointsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务首页
 */
public class MyHome extends ModuleItem implements PointsChangeNotify {

    // 城市文本
    private TextView cityText = null;
    // 天气文本
    private TextView tempText = null;
    // 天气图标
    private ImageView weatherIcon = null;
    // 本月收入
    private TextView incomeMonthText = null;
    // 本周收入
    private TextView incomeWeekText = null;
    // 今日收入
    private TextView incomeDayText = null;
    // 本月支出
    private TextView outlayMonthText = null;
    // 本周支出
    private TextView outlayWeekText = null;
    // 今日支出
    private TextView outlayDayText = null;
    // 账户收支数据库
    private AccountBookDatabase recordDb = null;
    // 账户债务数据库
    private AccountDatabase debtDb = null;
    // 备忘列表
    private ListView listView = null;
    private MyHomeListAdapter adapter = null;
    /**
     * Holds group header maps (Item_IsGroup true, with Item_Group text) followed by entry maps
     * (Item_IsGroup false, with Item_Content); onResume rebuilds it on each call.
     */
    List items = new ArrayList();
    // 添加收入
    private TextView addIncomeText = null;
    // 添加支出
    private TextView addOutlayText = null;
    // 添加日记
    private TextView addDiaryText = null;
    // 赚取积分
    private TextView earnScoreText = null;
    // 积分显示
    private TextView scoreText = null;
    // 签到
    TextView signText = null;
    // 积分
    private int points = 0;

    @Override
    public final void initLayout() {
        //监听积分变化
        PointsManager.getInstance(this).registerNotify(this);
        //设置页面
        super.setContentView(R.layout.layout_myhome);
        //记账数据库
        if (this.recordDb == null) {
            this.recordDb = new AccountBookDatabase(this);
        }
        //债务数据库
        if (this.debtDb == null) {
            this.debtDb = new AccountDatabase(this);
        }
        //天气模块
        this.cityText = (TextView) super.findViewById(R.id.weather_tv_city);
        if (this.cityText != null) {
            this.cityText.setOnClickListener(new MyHomeWeatherListener(this));
        }
        this.tempText = (TextView) super.findViewById(R.id.weather_tv_temp);
        this.weatherIcon = (ImageView) super.findViewById(R.id.weather_iv_img);
        //收支统计模块
        this.incomeMonthText = (TextView) super
                .findViewById(R.id.myhome_tv_income_month);
        this.incomeWeekText = (TextView) super
                .findViewById(R.id.myhome_tv_income_week);
        this.incomeDayText = (TextView) super
                .findViewById(R.id.myhome_tv_income_day);
        this.outlayMonthText = (TextView) super
                .findViewById(R.id.myhome_tv_outlay_month);
        this.outlayWeekText = (TextView) super
                .findViewById(R.id.myhome_tv_outlay_week);
        this.outlayDayText = (TextView) super
                .findViewById(R.id.myhome_tv_outlay_day);
        //读取缓存
        FileCache cache = FileCache.getInstance(super.getCacheDir());
        CacheEntry cacheEntry = cache.getEntry("weather");
        if (cacheEntry != null && cacheEntry.getValue() != null) {
            this.showWeather((JsonEntry) cacheEntry.getValue());
        }
        //构建备忘列表
        this.listView = (ListView) this.findViewById(R.id.myhome_lv);
        if (this.listView != null) {
            //设置空列表
            TextView emptyText = (TextView) this
                    .findViewById(R.id.myhome_tv_listempty);
            this.listView.setEmptyView(emptyText);
            //set adapter
            this.adapter = new MyHomeListAdapter(this);
            this.listView.setAdapter(this.adapter);
        }
        //添加收入
        this.addIncomeText = (TextView) this.findViewById(R.id.myhome_tv_addincome);
        if (this.addIncomeText != null) {
            this.addIncomeText
                    .setOnClickListener(new MyHomeAddIncomeListener(this));
        }
        //添加支出
        this.addOutlayText = (TextView) this.findViewById(R.id.myhome_tv_addoutlay);
        if (this.addOutlayText != null) {
            this.addOutlayText
                    .setOnClickListener(new MyHomeAddExpenseListener(this));
        }
        //添加日记
        this.addDiaryText = (TextView) this.findViewById(R.id.myhome_tv_adddiary);
        if (this.addDiaryText != null) {
            this.addDiaryText
                    .setOnClickListener(new MyHomeAddDiaryListener(this));
        }
        //赚取积分
        this.earnScoreText = (TextView) this.findViewById(R.id.myhome_tv_earnscore);
        if (this.earnScoreText != null) {
            this.earnScoreText
                    .setOnClickListener(new MyHomeOffersListener(this));
        }
        //显示积分
        this.scoreText = (TextView) this.findViewById(R.id.myhome_tv_score);
        this.signText = (TextView) this.findViewById(R.id.myhome_tv_sign);
        if (this.signText != null) {
            this.signText.setOnClickListener(new MyHomeSignInListener(this));
        }
    }

    /**
     * Builds the memo entries for one yyyyMMdd day in a fixed order: income (inout 0), expenses
     * (inout 1), budgets, diary titles, then debts. Each cursor is closed before the variable is
     * reused. The result is a new list, and it is empty when the day has nothing.
     */
    private List loadItems(int date) {
        List items = new ArrayList();
        //收入
        Cursor cursor = this.recordDb.queryRecordsByInoutAndTime(
                0, date);
        DecimalFormat format = new DecimalFormat("0.00");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            Map item = null;
            do {
                String key = cursor.getString(cursor
                        .getColumnIndex("record_type"));
                double value = cursor.getDouble(cursor
                        .getColumnIndex("record_money"));
                item = new HashMap();
                item.put("Item_IsGroup", false);
                // The type name and the amount are joined with no separator; for example, type
                // "Food" with 12.5 gives "Food12.50".
                item
                        .put("Item_Content", key + "" + format.format(value)
                                + "");
                items.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        //支出
        cursor = this.recordDb.queryRecordsByInoutAndTime(1,
                date);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            Map item = null;
            do {
                String key = cursor.getString(cursor
                        .getColumnIndex("record_type"));
                double value = cursor.getDouble(cursor
                        .getColumnIndex("record_money"));
                item = new HashMap();
                item.put("Item_IsGroup", false);
                item
                        .put("Item_Content", key + "" + format.format(value)
                                + "");
                items.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        //小金库
        cursor = this.debtDb.getBudgetsByTime(date);
        if (cursor != null && cursor.getCount() > 0) {
            Map item = null;
            cursor.moveToFirst();
            do {
                item = new HashMap();
                int type = cursor.getInt(cursor
                        .getColumnIndex("outlay_id"));
                double value = cursor.getDouble(cursor
                        .getColumnIndex("budget_max"));
                //加载支出类型
                String key = this.recordDb.getTypeName("type_outlay", type);
                // Budget entries show the budget_max amount.
                item.put("Item_IsGroup", false);
                item
                        .put("Item_Content", key + "" + format.format(value)
                                + "");
                items.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        //日志
        cursor = this.recordDb.queryDiaryByTime(date);
        if (cursor != null && cursor.getCount() > 0) {
            Map item = null;
            String title = null;
            cursor.moveToFirst();
            do {
                item = new HashMap();
                title = cursor.getString(cursor
                        .getColumnIndex("diary_title"));
                item.put("Item_IsGroup", false);
                // A null title becomes the text "null" through string concatenation.
                item.put("Item_Content", "" + title + "");
                items.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        //债务
        cursor = this.debtDb.getDebtsByTime(date);
        if (cursor != null && cursor.getCount() > 0) {
            Map item = null;
            String object = null;
            String subject = null;
            double value = 0;
            cursor.moveToFirst();
            do {
                item = new HashMap();
                object = cursor.getString(cursor
                        .getColumnIndex("debt_object"));
                subject = cursor.getString(cursor
                        .getColumnIndex("debt_subject"));
                value = cursor.getDouble(cursor
                        .getColumnIndex("debt_value"));
                item.put("Item_IsGroup", false);
                // Debt entries read subject, then object, then the full amount, with no separators
                // between them.
                item.put("Item_Content", "" + subject + "" + object + ""
                        + format.format(value) + "");
                items.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    /**
     * Toast提示
     * 
     * @param alert
     */
    private void showToast(String alert) {
        // The toast uses a custom alert layout, is centred on screen and lasts for the short
        // duration.
        Toast toast = new Toast(this);
        View layout = super.getLayoutInflater().inflate(
                R.layout.layout_dlg_alert, null);
        toast.setView(layout);
        TextView content = (TextView) layout.findViewById(R.id.alertdlg_text);
        content.setText(alert);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 显示天气信息
     * 
     * @param entry
     * @return 表示是否成功
     */
    boolean showWeather(JsonEntry entry) {
        // Stays false when the JSON is null or a JSONException is thrown.
        boolean result = false;
        JSONObject weather = null;
        try {
            weather = entry.getJson();
            if (weather != null) {
                // All of the getString reads happen before any view is changed, so a missing key
                // throws and leaves the previous city, temperature and icon on screen.
                JSONObject info = weather.getJSONObject("weatherinfo");
                String city = info.getString("city");
                String temp = info.getString("temp1");
                info.getString("weather1");
                info.getString("wind1");
                String weatherCode = info.getString("img1");
                info.getString("index_d");
                this.cityText.setText(city);
                this.tempText.setText(temp);
                // The icon is looked up by name as "h" followed by the img1 code, in this app's
                // drawable resources.
                int drawableId = super.getResources().getIdentifier(
                        super.getPackageName() + ":drawable/h" + weatherCode,
                        null, null);
                this.weatherIcon.setImageResource(drawableId);
                result = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取天气
     */
    private void fetchWeather() {
        HttpTask ht = new HttpTask(this);
        // The response is handled by WeatherCacheListener, which receives this module.
        ht.setListener(new WeatherCacheListener(this));
        JsonEntry entry = new JsonEntry();
        String url = "http://m.weather.com.cn/data/"
                + AppConfig.areaCode + ".html";
        // Logs the request URL with an empty tag.
        Log.v("", url);
        entry.setUrl(url);
        ht.startRequest(entry);
    }

    @Override
    public final void handleIntent(Intent intent) {
    }

    @Override
    public final void refresh() {
        //天气
        this.fetchWeather();
        // The sign-in flag is a boolean stored under today's yyyyMMdd string, so each day starts
        // unsigned until that key is written.
        String todayDate = DateUtil.formatCalendar(Calendar
                .getInstance(), "yyyyMMdd");
        //检查是否签到
        if (AccountBook.getStore(this).getBoolean(todayDate, false)) {
            this.signText.setText(R.string.myhome_txt_signed);
        } else {
            this.signText.setText(R.string.myhome_txt_sign);
        }
    }

    /**
     * 显示已签到提示
     */
    public final void showSignedToast() {
        //提示已签到Toast
        showToast(this.getResources().getString(R.string.alert_wishlist_hassigned));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销积分变化监听器
        PointsManager.getInstance(this).unRegisterNotify(this);
    }

    @Override
    public void onPointBalanceChange(int balance) {
        // The change is the new balance minus the previous one. For example, 100 going to 130
        // shows an award toast of 30, while 100 going to 90 shows a spend toast of 10; no change
        // shows no toast.
        int change = balance - this.points;
        this.points = balance;
        if (this.scoreText != null) {
            this.scoreText.setText(this.points + "");
        }
        if (change > 0) {
            showToast(this.getResources().getString(R.string.alert_wishlist_awardpoints)
                    + change + "");
        } else if (change < 0) {
            showToast(this.getResources().getString(R.string.alert_wishlist_spendpoints)
                    + (-change) + "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计本月，本周，及当天收支
        DecimalFormat format = new DecimalFormat("0.00");
        // 当前日期
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        // Today as a yyyyMMdd integer, which is the upper bound for all three ranges.
        int now = Integer.parseInt(dateFormat.format(Calendar.getInstance()
                .getTime()));
        double money = 0;
        //统计当天收入
        money = this.recordDb.sumMoneyByInoutAndDay(0, now);
        this.incomeDayText.setText(format.format(money));
        //统计当天支出
        money = this.recordDb
                .sumMoneyByInoutAndDay(1, now);
        this.outlayDayText.setText(format.format(money));
        //统计本月收入
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 gives the first day of the current month as the start of the monthly
        // range.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int monthStart = Integer.parseInt(dateFormat
                .format(calendar.getTime()));
        money = this.recordDb.sumMoneyByInoutInRange(0,
                monthStart, now);
        this.incomeMonthText.setText(format.format(money));
        //统计本月支出
        money = this.recordDb.sumMoneyByInoutInRange(1,
                monthStart, now);
        this.outlayMonthText.setText(format.format(money));
        //统计本周收入
        calendar = Calendar.getInstance();
        int nowDow = calendar.get(Calendar.DAY_OF_WEEK);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        //先找本周一日期
        if (nowDow == Calendar.SUNDAY) {
            calendar.set(Calendar.DAY_OF_MONTH, day - 6);
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, day - (nowDow - Calendar.MONDAY));
        }
        int weekStart = Integer.parseInt(dateFormat.format(calendar.getTime()));
        money = this.recordDb.sumMoneyByInoutInRange(0,
                weekStart, now);
        this.incomeWeekText.setText(format.format(money));
        //统计本周支出
        money = this.recordDb.sumMoneyByInoutInRange(1,
                weekStart, now);
        this.outlayWeekText.setText(format.format(money));
        this.recordDb.close();
        //刷新天气
        if (AppConfig.weatherRefreshNeeded) {
            this.fetchWeather();
            AppConfig.weatherRefreshNeeded = false;
        }
        //填充备忘列表
        String today = DateUtil.formatCalendar(Calendar.getInstance(), "yyyyMMdd");
        String yesterday = DateUtil.getYesterday("yyyyMMdd");
        Calendar twoDaysAgoCalendar = Calendar.getInstance();
        // Two days ago is computed the same lenient way, so early days of a month roll back into
        // the previous month.
        twoDaysAgoCalendar.set(Calendar.DAY_OF_MONTH, twoDaysAgoCalendar
                .get(Calendar.DAY_OF_MONTH) - 2);
        String twoDaysAgo = DateUtil.formatCalendar(twoDaysAgoCalendar, "yyyyMMdd");
        int todayInt = Integer.parseInt(today);
        int yesterdayInt = Integer.parseInt(yesterday);
        int twoDaysAgoInt = Integer.parseInt(twoDaysAgo);
        // Groups are appended as today, yesterday, then two days ago, and a day's header is only
        // added when loadItems returned entries for it.
        this.items.clear();
        //今天
        List groupItems = this.loadItems(todayInt);
        if (groupItems.size() > 0) {
            Map groupItem = new HashMap();
            groupItem.put("Item_IsGroup", true);
            groupItem.put("Item_Group", "今天");
            this.items.add(groupItem);
            this.items.addAll(groupItems);
        }
        //昨天
        groupItems = this.loadItems(yesterdayInt);
        if (groupItems.size() > 0) {
            Map groupItem = new HashMap();
            groupItem.put("Item_IsGroup", true);
            groupItem.put("Item_Group", "昨天");
            this.items.add(groupItem);
            this.items.addAll(groupItems);
        }
        //前天
        groupItems = this.loadItems(twoDaysAgoInt);
        if (groupItems.size() > 0) {
            Map groupItem = new HashMap();
            groupItem.put("Item_IsGroup", true);
            groupItem.put("Item_Group", "前天");
            this.items.add(groupItem);
            this.items.addAll(groupItems);
        }
        this.recordDb.close();
        //检查适配器
        if (this.adapter == null) {
            this.adapter = new MyHomeListAdapter(this);
        }
        //填充数据
        this.adapter.notifyDataSetChanged();
        //刷新积分
        this.points = PointsManager.getInstance(this).queryPoints();
        if (this.scoreText != null) {
            this.scoreText.setText(this.points + "");
        }
    }
}
