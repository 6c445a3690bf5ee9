/*
 * Exit confirmation: when guideIndex is 0, tells the Youmi offers manager the app is exiting, then
 * kills this process, ending all of its activities at once.
 */
package com.gallenia.app.accountbook;

import android.content.DialogInterface;
import android.os.Process;

import net.youmi.android.offers.OffersManager;

/**
 * 退出确认
 *
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {

	final BaseHome owner;

	ExitConfirmListener(BaseHome owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {

		// 应用退出
		if (AppConfig.guideIndex == 0) {
			OffersManager.getInstance(owner).onAppExit();
		}

		// 关闭程序
		Process.killProcess(Process.myPid());
		
	}

}
