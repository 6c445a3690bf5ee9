/*
 * Base for the two home screens. It reloads settings from AccountBook's store, swaps child views
 * into contentLayout, and manages four popups. The four popups are a tip, a list menu, a
 * full-screen unlock guide and a right-side dock menu. Each popup is created on first use and then
 * reused, and each show method toggles: calling it while the popup is visible dismisses it. The
 * dock and list popups are package-visible because DockMenuKeyListener, MenuItemClickListener and
 * the dock button listeners dismiss them directly. Subclasses must set contentLayout and override
 * applyBackground, which onResume calls once after AppConfig.backgroundChanged is raised.
 */
package com.gallenia.app.accountbook;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.gallenia.app.accountbook.database.SettingsPreferences;
import com.gallenia.app.accountbook.view.GuideView;
import com.gallenia.libs.module.group.ModuleGroup;
import com.gallenia.libs.view.bar.TitleBar;
import com.gallenia.libs.view.bar.ToolBar;

import java.util.ArrayList;
import java.util.List;

public class BaseHome extends ModuleGroup {

	/**
	 * Dock层菜单
	 */
	PopupWindow dockMenu = null;

	/**
	 * 列表菜单
	 */
	PopupWindow listMenu = null;

	/**
	 * 内容布局
	 */
	protected LinearLayout contentLayout = null;

	protected TitleBar titleBar = null;

	protected PopupWindow guideWindow = null;

	PopupWindow tipWindow = null;

	/**
	 * 加载配置参数
	 */
	protected final void loadSettings() {

		// Reads the same keys as AccountBook.initLayout except firstUse and the password keys,
		// using the current AppConfig values as defaults; subclasses call it before
		// applyBackground, which reads backgroundIndex.
		SettingsPreferences store = AccountBook.getStore(this);

		AppConfig.backgroundIndex = store.getInt("key_background_index", AppConfig.backgroundIndex);

		AppConfig.homeStyle = store.getInt("key_homestyle", AppConfig.homeStyle);

		AppConfig.areaCode = store.getString(AppConfig.areaCodeKey, AppConfig.areaCode);

		AppConfig.provinceId = store.getString("key_province_id", AppConfig.provinceId);
		AppConfig.cityId = store.getString("key_city_id", AppConfig.cityId);
		AppConfig.areaId = store.getString("key_area_id", AppConfig.areaId);

		AppConfig.budgetUnlocked = store.getBoolean("key_budget", AppConfig.budgetUnlocked);
		AppConfig.wishListUnlocked = store.getBoolean("key_wishlist", AppConfig.wishListUnlocked);
		AppConfig.debtUnlocked = store.getBoolean("key_debt", AppConfig.debtUnlocked);

		AppConfig.outlayStyleIndex = store.getInt("key_outlay_styleindex", AppConfig.outlayStyleIndex);
		AppConfig.incomeStyleIndex = store.getInt("key_income_styleindex", AppConfig.incomeStyleIndex);
		AppConfig.diaryStyleIndex = store.getInt("key_diary_styleindex", AppConfig.diaryStyleIndex);
	}

	/**
	 * 替换内容
	 * @param view
	 */
	protected final void replaceContent(View view) {

		// Does nothing when there is no view or when the subclass has not set contentLayout yet.
		if (view == null || contentLayout == null) {
			return;
		}

		contentLayout.removeAllViews();
		contentLayout.removeAllViewsInLayout();

		// The view is cast to ViewGroup, so a plain View throws ClassCastException; with no
		// children getChildAt returns null and the foreground step is skipped.
		View fl = ((ViewGroup)view).getChildAt(0);
		if (fl instanceof FrameLayout) {
			((FrameLayout)fl).setForeground(null);
		}

		// The new content fills contentLayout in both directions.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		contentLayout.addView(view, params);
	}

	/**
	 * 显示提示信息
	 * @param view -- 需要显示提示信息的视图
	 * @param msg -- 提示信息
	 */
	public final void showTip(View view, String msg) {

		// Built once; focusable plus outside-touchable lets a tap outside close it.
		if (tipWindow == null) {
			tipWindow = new PopupWindow(this);
			tipWindow.setFocusable(true);
			tipWindow.setOutsideTouchable(true);
			tipWindow.setWidth(LayoutParams.WRAP_CONTENT);
			tipWindow.setHeight(LayoutParams.WRAP_CONTENT);
			tipWindow.setAnimationStyle(R.style.popwin_show_style);
		}

		// A fresh content view is inflated on each show, so the message of this call is used; if
		// the tip is already visible, this call only dismisses it and drops msg.
		if (!tipWindow.isShowing()) {
			View contentView = getLayoutInflater().inflate(R.layout.layout_dlg_tip, null);
			tipWindow.setContentView(contentView);

			TextView tv_msg = (TextView)contentView.findViewById(R.id.tip_tv_msg);
			if (tv_msg != null) {
				// Two full-width spaces indent the message like a paragraph opening.
				tv_msg.setText("　　" + msg);
			}

			// 确定按钮
			TextView ok = (TextView)contentView.findViewById(R.id.tip_tv_ok);
			if (ok != null) {
				ok.setOnClickListener(new DismissClickListener(this));
			}

			tipWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		} else {
			tipWindow.dismiss();
		}
	}

	/**
	 * 显示列表菜单
	 * @param view
	 * @param menuItems
	 * @param listener
	 */
	public final void showListMenu(View view, List menuItems, AdapterView.OnItemClickListener listener) {

		// The popup and its list are built only on the first call, so menuItems and listener from
		// later calls are ignored and the first menu is reused.
		if (listMenu == null) {

			listMenu = new PopupWindow(this);
			listMenu.setWidth(100);
			listMenu.setHeight(LayoutParams.WRAP_CONTENT);
			listMenu.setFocusable(true);
			listMenu.setOutsideTouchable(true);
			listMenu.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_square_lightblue));

			ListView listView = new ListView(this);
			List<String> menus = new ArrayList<String>();
			listView.setCacheColorHint(this.getResources().getColor(R.color.transparent));
			listView.setSelector(this.getResources().getDrawable(R.drawable.selector_item_square));
			// MenuItemClickListener closes this popup before handing the click to the caller's
			// listener.
			listView.setOnItemClickListener(new MenuItemClickListener(this, listener));

			for (int i = 0; i < menuItems.size(); i++) {
				// Each item is cast to String, so any other element type throws
				// ClassCastException.
				menus.add((String)menuItems.get(i));
			}

			ArrayAdapter adapter = new ArrayAdapter(this, R.layout.layout_item_menu, menus);
			listView.setAdapter(adapter);

			listMenu.setContentView(listView);
		}

		if (!listMenu.isShowing()) {
			listMenu.showAsDropDown(view);
		} else {
			listMenu.dismiss();
		}
	}

	/**
	 * 显示功能解锁界面
	 * @param view
	 * @param bgRes
	 * @param lockTag
	 * @param unlockClass
	 */
	public final void showGuide(View view, int[] bgRes, int lockTag, Class unlockClass) {

		// The window itself is reused, but the GuideView below is rebuilt on every show, so bgRes,
		// lockTag and unlockClass from the current call take effect.
		if (guideWindow == null) {

			guideWindow = new PopupWindow(this);
			guideWindow.setWidth(LayoutParams.FILL_PARENT);
			guideWindow.setHeight(LayoutParams.FILL_PARENT);
			guideWindow.setFocusable(true);
			guideWindow.setOutsideTouchable(true);
			guideWindow.setAnimationStyle(R.style.popwin_show_style);
			guideWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_bg_guidewin));
		}

		if (!guideWindow.isShowing()) {

			// 加载界面
			GuideView guideView = new GuideView(this);
			guideView.setGuideImages(bgRes);
			// The anchor view is handed to the unlock listener together with the lock tag and
			// target class.
			guideView.setUnlockListener(new UnlockClickListener(this, lockTag, unlockClass, view));
			guideWindow.setContentView(guideView);

			guideWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		} else {
			guideWindow.dismiss();
		}
	}

	@Override
	public void onLoadData() {

	}

	@Override
	public void onRefresh() {

	}

	/**
	 * Empty here; TabHome and MetroHome override it to set their root background from
	 * AppConfig.backgroundIndex.
	 */
	protected void applyBackground() {

	}

	/**
	 * Same centred custom toast as AccountBook.showAlertToast, always with the unlock-success
	 * text.
	 */
	public final void showUnlockSuccess() {

		Resources res = this.getResources();
		String strMessage = res.getString(R.string.alert_unlock_success);

		Toast toast = new Toast(this);
		View toastView = this.getLayoutInflater().inflate(R.layout.layout_dlg_alert, null);
		toast.setView(toastView);

		TextView text = (TextView)toastView.findViewById(R.id.alertdlg_text);
		text.setText(strMessage);

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Does nothing if the dock menu was never built or is already hidden; dock button listeners
	 * call it before starting another activity.
	 */
	public final void dismissDockMenu() {

		if (dockMenu != null && dockMenu.isShowing()) {
			dockMenu.dismiss();
		}
	}

	/**
	 * The positive button goes to ExitConfirmListener, which ends the process; the negative
	 * button's listener does nothing, so the dialog just closes.
	 */
	protected final void showExitDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.alert_title)
				.setMessage(R.string.alert_msg_exit)
				.setPositiveButton(R.string.btn_ok, new ExitConfirmListener(this))
				.setNegativeButton(R.string.btn_cancel, new ExitCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/* ********************************************************************************************
	 * 覆盖事件 
	 * ********************************************************************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatService.a();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.b(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.a(this);
		
		// The flag is cleared before applying, so one background change is applied once, on the
		// next resume of whichever home is resumed.
		if (AppConfig.backgroundChanged) {
			AppConfig.backgroundChanged = false;
			this.applyBackground();
		}
	}
	
	/**
	 * 显示Dock层菜单
	 * 
	 * @param view
	 */
	public void showDockMenu(View view) {

		// Built on the first call only, with a height equal to the display height in pixels and a
		// width that wraps the vertical toolbar.
		if (dockMenu == null) {

			Display display = this.getWindow().getWindowManager().getDefaultDisplay();

			dockMenu = new PopupWindow(this);
			dockMenu.setWidth(LayoutParams.WRAP_CONTENT);
			dockMenu.setHeight(display.getHeight());
			dockMenu.setFocusable(true);
			dockMenu.setOutsideTouchable(true);
			dockMenu.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_square_lightblack));

			ToolBar toolBar = new ToolBar(this);
			toolBar.setToggleMode(false);
			toolBar.setGravity(Gravity.CENTER);
			toolBar.setOrientation(LinearLayout.VERTICAL);
			toolBar.setPadding(3, 20, 3, 20);
			toolBar.setFocusable(true);
			// Making the toolbar focusable in touch mode lets it receive key events, so
			// DockMenuKeyListener can close the menu on MENU.
			toolBar.setFocusableInTouchMode(true);
			toolBar.setOnKeyListener(new DockMenuKeyListener(this));

			dockMenu.setAnimationStyle(R.style.popwin_dockmenu_style);
			dockMenu.setContentView(toolBar);

			// 写日记
			TextView writeDiary = toolBar.addButton("写日记", 0, new DiaryAddListener(this));
			writeDiary.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_edit, 0, 0);

			// 记收入
			TextView writeIncome = toolBar.addButton("记收入", 0, new IncomeAddListener(this));
			writeIncome.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_income, 0, 0);

			// 记支出
			TextView writeOutlay = toolBar.addButton("记支出", 0, new OutlayAddListener(this));
			writeOutlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_outlay, 0, 0);

			// 退出
			TextView exitApp = toolBar.addButton("退出", 0, new DockExitClickListener(this));
			exitApp.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_exit, 0, 0);

		}

		if (!dockMenu.isShowing()) {
			// Shown against the right edge of the window that holds the anchor view.
			dockMenu.showAtLocation(view, Gravity.RIGHT, 0, 0);
		} else {
			dockMenu.dismiss();
		}
	}
}
