/*
 * Drives the screen for writing a new diary entry or editing a stored one, with a date line, a
 * weather icon, a title and lined content. initViews must run first, because it creates the
 * database and finds the views that handleIntent then fills from a stored row when a diary id is
 * passed. showWeatherPopup toggles a popup grid of weather icons that is built on first use.
 * initViews also starts an HTTP request for weather data of the configured area, and
 * WeatherInfoCallback handles the reply.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.database.AccountBookDatabase;
import com.gallenia.app.accountbook.util.DateUtil;
import com.gallenia.app.accountbook.util.DrawableResolver;
import com.gallenia.libs.http.HttpTask;
import com.gallenia.libs.cache.entry.JsonEntry;
import com.gallenia.libs.view.widget.LinedEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddOrEditDiary extends BaseModule {

	private TextView submitButton = null;
	private TextView clearButton = null;

	TextView dateText = null;
	ImageView weatherImage = null;
	EditText titleEdit = null;
	LinedEditText contentEdit = null;
	AccountBookDatabase database = null;
	/**
	 * Date of the entry, shown in dateText when the screen starts.
	 */
	Calendar calendar = Calendar.getInstance();
	/**
	 * -1 marks a new diary; handleIntent stores a real id here for edit mode.
	 */
	int diaryId = -1;
	/**
	 * The weather code doubles as a drawable name suffix, so "0" shows drawable b0 through
	 * DrawableResolver.
	 */
	String weatherCode = "0";
	PopupWindow weatherPopup = null;

	// 显示或隐藏天气选择弹窗，首次调用时创建弹窗
	static void showWeatherPopup(AddOrEditDiary diary, View anchor) {
		// The popup is built on the first call and kept; later calls only toggle it.
		if (diary.weatherPopup == null) {
			diary.weatherPopup = new PopupWindow(diary);
			diary.weatherPopup.setWidth(320);
			diary.weatherPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			diary.weatherPopup.setFocusable(true);
			diary.weatherPopup.setOutsideTouchable(true);
			GridView weatherGrid = new GridView(diary);
			weatherGrid.setPadding(5, 5, 5, 5);
			weatherGrid.setNumColumns(4);
			// One icon list feeds both the click listener and the adapter, so a clicked grid
			// position maps to the same icon that is shown there.
			List icons = diary.loadWeatherIcons();
			weatherGrid.setOnItemClickListener(new DiaryIconPickListener(
					diary, icons));
			weatherGrid.setAdapter(new ImageIconAdapter(diary, icons));
			diary.weatherPopup.setAnimationStyle(R.style.popwin_show_style);
			diary.weatherPopup.setContentView(weatherGrid);
			diary.weatherPopup.setBackgroundDrawable(diary.getResources()
					.getDrawable(R.drawable.shape_square_lightblue));
		}
		// A hidden popup is shown centred in the anchor's window; a showing one is dismissed.
		if (!diary.weatherPopup.isShowing()) {
			diary.weatherPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		} else {
			diary.weatherPopup.dismiss();
		}
	}

	/**
	 * Entry i is the drawable id for the name b + i, so index i stands for weather code i; a
	 * missing drawable gives id 0.
	 */
	final List loadWeatherIcons() {
		List list = new ArrayList<Integer>();
		for (int i = 0; i < AppConfig.weatherIconCount; i++) {
			Integer resId = DrawableResolver.getDrawableIdByName(this, String
					.valueOf(i));
			list.add(resId);
		}
		return list;
	}

	@Override
	public final void handleIntent(Intent intent) {
		// Relies on initViews having already set database and the views. With no extras the screen
		// stays a new diary.
		Bundle b = intent.getExtras();
		if (b == null) {
			diaryId = -1;
		} else {
			if (b.containsKey("key_extra_diaryid")) {
				diaryId = b.getInt("key_extra_diaryid");
				Cursor cursor = database.queryDiaryById(diaryId);
				if (cursor.moveToFirst()) {
					String diaryTitle = cursor.getString(cursor
							.getColumnIndex("diary_title"));
					// diary_time is read as an int of date digits and shown in the yyyy年MM月dd日
					// form through toChineseDate.
					int diaryDate = cursor.getInt(cursor
							.getColumnIndex("diary_time"));
					String diaryWeather = cursor.getString(cursor
							.getColumnIndex("diary_weather"));
					String diaryContent = cursor.getString(cursor
							.getColumnIndex("diary_content"));

					dateText.setText(DateUtil.toChineseDate(String
							.valueOf(diaryDate)));
					// A null weather keeps the current code and icon, while a null title or
					// content clears that field.
					if (diaryWeather != null) {
						weatherCode = diaryWeather;
						weatherImage.setImageResource(DrawableResolver
								.getDrawableIdByName(this, diaryWeather));
					}
					if (diaryTitle != null) {
						titleEdit.setText(diaryTitle);
					} else {
						titleEdit.setText("");
					}
					if (diaryContent != null) {
						contentEdit.setText(diaryContent);
					} else {
						contentEdit.setText("");
					}

					// Title and button change only when the row was found; a missing row leaves
					// the form as it is, but the cursor is still closed.
					if (diaryId != -1) {
						submitButton.setText(R.string.btn_save);
						setTitleText(getResources().getString(
								R.string.module_title_editdiary));
					} else {
						submitButton.setText(R.string.btn_submit);
						setTitleText(getModuleTitle());
					}
				}
				cursor.close();
			}
		}
	}

	/**
	 * Nothing to reload here; initViews and handleIntent fill the form.
	 */
	@Override
	public final void refresh() {
	}

	@Override
	public final void initViews() {
		// 设置内容页面为添加/编辑日志的布局
		setContentLayout(R.layout.layout_adddiary);
		database = new AccountBookDatabase(this);

		// 初始化添加日志日期时间
		dateText = (TextView) findViewById(R.id.adddiary_tv_date);
		// Listeners are attached only to views that the layout actually contains.
		if (dateText != null) {
			dateText.setText(formatDate(calendar));
			dateText.setOnClickListener(new DiaryDateClickListener(this));
		}

		// 初始化添加日志天气信息
		weatherImage = (ImageView) findViewById(R.id.adddiary_iv_weather);
		if (weatherImage != null) {
			weatherImage.setImageResource(DrawableResolver.getDrawableIdByName(
					this, weatherCode));
			weatherImage.setOnClickListener(new DiaryWeatherClickListener(this));
		}

		// 初始化添加日志的标题和内容
		titleEdit = (EditText) findViewById(R.id.adddiary_edt_title);
		contentEdit = (LinedEditText) findViewById(R.id.adddiary_edt_content);

		// 初始化添加日志的底部按钮
		clearButton = (TextView) findViewById(R.id.adddiary_tv_clear);
		if (clearButton != null) {
			clearButton.setOnClickListener(new AddOrEditDiaryClearListener(
					this));
		}
		submitButton = (TextView) findViewById(R.id.adddiary_tv_submit);
		if (submitButton != null) {
			submitButton.setOnClickListener(new AddOrEditDiarySaveListener(
					this));
		}

		// 请求默认地区的天气信息
		HttpTask task = new HttpTask(this);
		task.setListener(new WeatherInfoCallback(this));
		JsonEntry entry = new JsonEntry();
		entry.setUrl("http://m.weather.com.cn/data/" + AppConfig.areaCode + ".html");
		task.startRequest(entry);
	}

	@Override
	public final String getModuleTitle() {
		return getResources().getString(R.string.module_title_adddiary);
	}

}
