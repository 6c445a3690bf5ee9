/*
 * Handles a tab press for one fixed module index. It logs the choice, sets the title bar text,
 * starts the module under its key in the local activity manager and puts that window's view into
 * the tab home content area.
 */
package com.gallenia.app.accountbook;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.baidu.mobstat.StatService;

final class TabClickListener implements View.OnClickListener {
	final TabHome tabHome;
	/**
	 * Module index into the AppConfig arrays, fixed when the tab is created.
	 */
	private final int index;

	TabClickListener(TabHome tabHome, int i) {
		this.tabHome = tabHome;
		this.index = i;
	}

	@Override
	public final void onClick(View view) {
		StatService.a(tabHome, "TabHome_" + AppConfig.moduleKeys[index], "GOTO");
		Intent intent = new Intent(tabHome, AppConfig.moduleClasses[this.index]);
		tabHome.titleBar.setTitle(tabHome.getResources().getString(AppConfig.moduleTitleRes[index]));
		Window window = tabHome.getLocalActivityManager().startActivity(AppConfig.moduleKeys[index], intent);
		View decorView = window.getDecorView();
		tabHome.replaceContent(decorView);
	}
}
