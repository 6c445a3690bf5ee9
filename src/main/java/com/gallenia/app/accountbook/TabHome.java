/*
 * Tab-style home screen. onLoadData loads settings, sets the layout and background, and starts ads
 * when guideIndex is 0. It then adds a settings button and a tappable title to the title bar and
 * one toolbar tab per visible module. Finally it clicks the first tab so content appears at once.
 * Unlike MetroHome, Back always goes straight to the exit dialog.
 */
package com.gallenia.app.accountbook;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallenia.app.accountbook.util.DrawableResolver;
import com.gallenia.libs.view.bar.TitleBar;
import com.gallenia.libs.view.bar.ToolBar;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;

/**
 * 应用程序模块集合类(TAB界面)
 *
 */
public class TabHome extends BaseHome {

	ToolBar toolBar = null;

	private TextView firstTab = null;

	@Override
	public final void onLoadData() {

		AccountBook.currentActivity = this;

		loadSettings();

		// 加载操作界面
		setContentView(R.layout.layout_tabhome);

		// 设置背景图片
		applyBackground();

		// 广告初始化
		if (AppConfig.guideIndex == 0) {

			AdManager.getInstance(this).init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", false);
			OffersManager.getInstance(this).onAppLaunch();

		}

		titleBar = (TitleBar)findViewById(R.id.accountbook_titlebar);
		if (titleBar != null) {
			titleBar.addButton("", R.drawable.img_btn_settings, new TabSettingsClickListener(this));
			titleBar.setTitleText("", new TabMenuClickListener(this));
		}

		toolBar = (ToolBar)findViewById(R.id.accountbook_toolbar);
		if (toolBar != null) {

			// Toggle mode is on for the tab toolbar and off for BaseHome's dock toolbar.
			toolBar.setToggleMode(true);
			toolBar.setItemPadding(20, 3, 20, 3);

			// 加入可用功能视图
			for (int i = 0; i < AppConfig.moduleKeys.length - 1; i++) {

				// The loop stops one short of moduleKeys.length, so the last module never gets a
				// tab; the same index i is used for moduleVisible, menuTitleRes and
				// toolbarIconRes.
				if (AppConfig.moduleVisible[i]) {

					// 加入可用功能按钮
					TextView button = toolBar.addButton(getResources().getString(AppConfig.menuTitleRes[i]),
							R.drawable.selector_item_round, new TabClickListener(this, i));

					button.setCompoundDrawablesWithIntrinsicBounds(0, AppConfig.toolbarIconRes[i], 0, 0);

					// firstTab is set only when module 0 is visible; otherwise no tab is clicked
					// at startup.
					if (i == 0) {
						firstTab = button;
					}
				}
			}
		}

		// Set before the first tab is clicked below, so content shown by that click has a
		// container; replaceContent returns early while it is null.
		contentLayout = (LinearLayout)findViewById(R.id.accountbook_content);

		if (firstTab != null) {
			firstTab.performClick();
		}

	}

	@Override
	public final void onRefresh() {

	}

	@Override
	protected final void applyBackground() {

		View layout = this.findViewById(R.id.tabhome);
		layout.setBackgroundResource(DrawableResolver.getDrawableId(this, AppConfig.backgroundIndex));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = true;

		// MENU toggles the dock menu and BACK always opens the exit dialog, both consumed; any
		// other key takes the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			this.showDockMenu(contentLayout);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}
}
