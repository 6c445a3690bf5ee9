/*
 * Removes the app password after confirmation. It clears the flag and the text in AppConfig,
 * writes both to the store so the store matches AppConfig, then switches pwdSwitcher back to its
 * previous view.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;

final class SetPwdDeleteConfirmListener implements View.OnClickListener
{
	final SetPwdDeleteListener listener;
	
	SetPwdDeleteConfirmListener(SetPwdDeleteListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{
		AppConfig.hasPassword = false;
		AppConfig.password = "";
		
		AccountBook.getStore(listener.page).putBoolean("key_haspwd", AppConfig.hasPassword);
		AccountBook.getStore(listener.page).putString("key_pwd", AppConfig.password);
		
		listener.page.pwdSwitcher.showPrevious();
		listener.page.showToast(R.string.alert_setpwd_deletesuccess);
	}

}
