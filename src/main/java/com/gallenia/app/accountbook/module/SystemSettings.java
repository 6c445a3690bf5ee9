/*
 * Builds the settings page, with rows that open other pages, the home style choice and the query
 * start day. The home style radio group writes AppConfig.homeStyle and the store key key_homestyle
 * as soon as the choice changes. finish then compares that value with the current home activity
 * and, when they differ, closes the old home and starts the other one. The start day popup offers
 * days 1 to 28, and a child result of RESULT_FIRST_USER reapplies the theme.
 */
package com.gallenia.app.accountbook.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.MetroHome;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.TabHome;

/**
 * This class is its own RadioGroup listener, so onCheckedChanged runs both for user taps and for
 * the setChecked call in initViews.
 */
public class SystemSettings extends BaseModule implements RadioGroup.OnCheckedChangeListener {

	// 主页风格单选组
	private RadioGroup homeStyleGroup = null;
	// 传统主页单选视图
	private RadioButton defaultStyleButton = null;
	// METRO主页单选视图
	private RadioButton metroStyleButton = null;
	// 区域设置
	private TextView areaView = null;
	// 收入类型
	private TextView incomeTypeView = null;
	// 支出类型
	private TextView outlayTypeView = null;
	// 更改密码
	private TextView changePwdView = null;
	// 设置背景
	private TextView changeBgView = null;
	// 设置密码
	private TextView setPwdView = null;
	// 问题反馈
	private TextView feedbackView = null;
	// 使用帮助
	private TextView helpView = null;
	// 关于我们
	private TextView aboutView = null;
	// 升级检测
	private TextView upgradeView = null;
	// 收入数据导出
	private TextView exportIncomeView = null;
	// 支出数据导出
	private TextView exportOutlayView = null;
	// 评论APP
	private TextView commentView = null;
	// 统计起始日期
	TextView startDateView = null;
	// 统计起始日期选择浮动窗口
	PopupWindow startDatePopup = null;

	// 打开应用市场的本应用详情页, 无应用市场时给出提示
	static void openAppStore(SystemSettings settings) {
		// When no app can handle the market URI, startActivity throws ActivityNotFoundException.
		// The broad catch turns that, or any other failure, into a toast.
		try {
			Uri uri = Uri.parse("market://details?id=" + settings.getPackageName());
			settings.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception ex) {
			settings.showToast(R.string.alert_settings_noappstore);
		}
	}

	// 显示统计起始日期(1日至28日)选择浮动窗口, 已显示时则关闭
	static void showStartDatePopup(SystemSettings settings, View anchor) {
		// The popup is built once and reused. It is sized to half the display's width and half its
		// height; for example, 1080x1920 gives 540x960.
		if (settings.startDatePopup == null) {
			Display defaultDisplay = settings.getWindow().getWindowManager().getDefaultDisplay();
			settings.startDatePopup = new PopupWindow(settings);
			settings.startDatePopup.setFocusable(true);
			settings.startDatePopup.setOutsideTouchable(true);
			settings.startDatePopup.setWidth(defaultDisplay.getWidth() / 2);
			settings.startDatePopup.setHeight(defaultDisplay.getHeight() / 2);
			settings.startDatePopup.setBackgroundDrawable(settings.getResources().getDrawable(R.drawable.shape_square_lightblue));
			settings.startDatePopup.setAnimationStyle(R.style.popwin_show_style);
			ListView dayList = new ListView(settings);
			dayList.setCacheColorHint(settings.getResources().getColor(R.color.transparent));
			ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(settings, R.layout.layout_systemsettings_setdateitem,
					R.id.item_text);
			// The 28 rows read "1日" to "28日", so row position p shows day p + 1.
			for (int dayPos = 0; dayPos < 28; dayPos++) {
				dayAdapter.add((dayPos + 1) + "日");
			}
			dayList.setAdapter(dayAdapter);
			dayList.setOnItemClickListener(new StartDatePickListener(settings));
			settings.startDatePopup.setContentView(dayList);
		}
		// This acts as a toggle: a second call while the popup is showing dismisses it.
		if (settings.startDatePopup.isShowing()) {
			settings.startDatePopup.dismiss();
		} else {
			settings.startDatePopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		}
	}

	// 空操作
	static void doNothing() {}
	
	// 加载主视图
	@Override
	public final void initViews() {
		// homeStyleGroup and both radio buttons are used without null checks, so the layout must
		// contain them.
		setContentLayout(R.layout.layout_systemsettings);
		// 主页风格单选组
		this.homeStyleGroup = (RadioGroup) this.findViewById(R.id.settings_rg_homestyle);
		// The listener is attached before the setChecked calls below, so the initial check can
		// fire onCheckedChanged, which stores the value AppConfig.homeStyle already holds.
		this.homeStyleGroup.setOnCheckedChangeListener(this);
		// 传统主页风格按钮
		this.defaultStyleButton = (RadioButton) this.findViewById(R.id.settings_rb_defaultstyle);
		// METRO主页风格按钮
		this.metroStyleButton = (RadioButton) this.findViewById(R.id.settings_rb_metrostyle);
		// homeStyle 1 selects the METRO home; any other value selects the traditional home.
		if (AppConfig.homeStyle == 1) {
			// Checking a button fires onCheckedChanged, which writes the same homeStyle back to
			// the store.
			this.metroStyleButton.setChecked(true);
		} else {
			this.defaultStyleButton.setChecked(true);
		}
		// 区域设置按钮
		this.areaView = (TextView) this.findViewById(R.id.weathersettings_tv_area);
		if (this.areaView != null) {
			this.areaView.setOnClickListener(new SystemSettingsWeatherListener(this));
		}
		// 收入类型管理
		this.incomeTypeView = (TextView) this.findViewById(R.id.settings_tv_incometype);
		if (this.incomeTypeView != null) {
			this.incomeTypeView.setOnClickListener(new OpenIncomeTypeListener(this));
		}
		// 支出类型管理
		this.outlayTypeView = (TextView) this.findViewById(R.id.settings_tv_outlaytype);
		if (this.outlayTypeView != null) {
			this.outlayTypeView.setOnClickListener(new OpenOutlayTypeListener(this));
		}
		// 更改密码按钮
		this.changePwdView = (TextView) this.findViewById(R.id.settings_tv_changepwd);
		if (this.changePwdView != null) {
			this.changePwdView.setOnClickListener(new OpenChangePwdListener(this));
		}
		// 更改背景按钮
		this.changeBgView = (TextView) this.findViewById(R.id.settings_tv_changebg);
		if (this.changeBgView != null) {
			this.changeBgView.setOnClickListener(new OpenChangeBgListener(this));
		}
		// 密码设置按钮
		this.setPwdView = (TextView) this.findViewById(R.id.settings_tv_setpwd);
		if (this.setPwdView != null) {
			this.setPwdView.setOnClickListener(new OpenSetPwdFromSettingsListener(this));
		}
		// 问题反馈按钮
		this.feedbackView = (TextView) this.findViewById(R.id.settings_tv_feedback);
		if (this.feedbackView != null) {
			this.feedbackView.setOnClickListener(new SendEmailListener(this));
		}
		// 使用帮助按钮
		this.helpView = (TextView) this.findViewById(R.id.settings_tv_help);
		if (this.helpView != null) {
			this.helpView.setOnClickListener(new OpenHelpListener(this));
		}
		// 关于我们按钮
		this.aboutView = (TextView) this.findViewById(R.id.settings_tv_about);
		if (this.aboutView != null) {
			this.aboutView.setOnClickListener(new OpenAboutListener(this));
		}
		// 升级检测按钮, 其所在行被隐藏
		this.upgradeView = (TextView) this.findViewById(R.id.settings_tv_upgrade);
		if (this.upgradeView != null) {
			this.upgradeView.setOnClickListener(new SystemSettingsUpgradeListener(this));
		}
		// The upgrade row keeps its listener but is hidden, together with its divider, so it
		// cannot be tapped.
		View upgradeDivider = this.findViewById(R.id.settings_tv_upgrade_divider);
		View upgradeParent = this.findViewById(R.id.settings_tv_upgrade_parent);
		if (upgradeDivider != null) {
			upgradeDivider.setVisibility(View.GONE);
		}
		if (upgradeParent != null) {
			upgradeParent.setVisibility(View.GONE);
		}
		// 收入数据导出
		this.exportIncomeView = (TextView) this.findViewById(R.id.settings_tv_exportincome);
		if (this.exportIncomeView != null) {
			this.exportIncomeView.setOnClickListener(new SystemSettingsExportIncomeListener(this));
		}
		// 支出数据导出
		this.exportOutlayView = (TextView) this.findViewById(R.id.settings_tv_exportoutlay);
		if (this.exportOutlayView != null) {
			this.exportOutlayView.setOnClickListener(new SystemSettingsExportOutlayListener(this));
		}
		// 评论APP按钮
		this.commentView = (TextView) this.findViewById(R.id.settings_tv_comment);
		if (this.commentView != null) {
			this.commentView.setOnClickListener(new SystemSettingsCommentListener(this));
		}
		// 统计起始日期控件, 并配置其单击事件
		this.startDateView = (TextView) findViewById(R.id.settings_tv_querystartdate);
		if (startDateView != null) {
			// The stored start day overrides AppConfig.queryStartDay; the current AppConfig value
			// is the default when nothing is stored.
			AppConfig.queryStartDay = AccountBook.getStore(this).getInt("key_query_startdate", AppConfig.queryStartDay);
			// For example, a stored 15 shows as "15日".
			this.startDateView.setText(AppConfig.queryStartDay + "日");
			this.startDateView.setOnClickListener(new SystemSettingsStartDateListener(this));
		}
	}

	@Override
	public final String getModuleTitle() {
		return getResources().getString(R.string.module_title_settings);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 处理主页风格选择单击事件
		if (group.equals(this.homeStyleGroup)) {
			// Any checked id other than the METRO button, including -1 when the check is cleared,
			// stores style 0.
			if (checkedId == R.id.settings_rb_metrostyle) {
				AppConfig.homeStyle = 1;
			} else {
				AppConfig.homeStyle = 0;
			}
			// The style is saved on every change, so it survives even if the page closes without
			// going through finish.
			AccountBook.getStore(this).putInt("key_homestyle", AppConfig.homeStyle);
		}
	}

	@Override
	public void finish() {
		// 如果当前有主页Activity
		if (AccountBook.currentActivity != null) {
			// 已选传统主页风格, 而当前主页是METRO主页, 则关闭旧主页
			if (AppConfig.homeStyle == 0 && (AccountBook.currentActivity instanceof MetroHome)) {
				// The old home is closed first, and the new one is started below. The same happens
				// when no home is recorded, since a null currentActivity skips this whole block.
				AccountBook.currentActivity.finish();
			} else if (AppConfig.homeStyle == 1 && (AccountBook.currentActivity instanceof TabHome)) {
				// 已选METRO主页风格, 而当前主页是传统主页, 则关闭旧主页
				AccountBook.currentActivity.finish();
			} else {
				// When the home style already matches the running home, the page just closes and
				// no home is restarted.
				super.finish();
				return;
			}
		}
		// 重新打开首页
		if (AppConfig.homeStyle == 0) {
			Intent intent = new Intent(this, TabHome.class);
			// FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of that
			// home in the task, so the user returns straight to the home.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	    } else if (AppConfig.homeStyle == 1) {
	      Intent intent = new Intent(this, MetroHome.class);
	      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	      this.startActivity(intent);
	      overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
		// This runs after the new home is started, so this page leaves with the slide animation
		// set above.
		super.finish();
	}

	// 设置更改页面的回调函数
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_FIRST_USER from a child page, e.g. ChangeBg, triggers applyTheme.
		if (resultCode == Activity.RESULT_FIRST_USER) {
			// 应用皮肤主题
			this.applyTheme();
		}
		// The base class handling still runs for every result, whatever the result code.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
