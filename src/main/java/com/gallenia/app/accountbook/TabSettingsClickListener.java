/*
 * Logs a statistics event under the last module key ("settings") and opens SystemSettings as a
 * separate activity.
 */
package com.gallenia.app.accountbook;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.gallenia.app.accountbook.module.SystemSettings;

final class TabSettingsClickListener implements View.OnClickListener {
	final TabHome tabHome;

	TabSettingsClickListener(TabHome tabHome) {
		this.tabHome = tabHome;
	}

	@Override
	public final void onClick(View view) {
		StatService.a(tabHome, "TabHome_" + AppConfig.moduleKeys[AppConfig.moduleKeys.length - 1], "GOTO");
		Intent intent = new Intent(tabHome, SystemSettings.class);
		tabHome.startActivity(intent);
	}
}
