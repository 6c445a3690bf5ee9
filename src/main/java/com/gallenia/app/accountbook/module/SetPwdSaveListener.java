/*
 * Saves a new password when both fields are filled and equal. It stores the password in AppConfig
 * and the store, then moves pwdSwitcher to its next view.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;

final class SetPwdSaveListener implements View.OnClickListener
{
	final SetPwdPage page;
	
	SetPwdSaveListener(SetPwdPage page)
	{
		this.page = page;
	}
	
	@Override
	public void onClick(View v)
	{
		String pwd = page.newPwdEdit.getText().toString();
		String confirmPwd = page.confirmPwdEdit.getText().toString();
		
		// The blank checks use trim, but the comparison and the saved value use the untrimmed
		// text, so " ab" and "ab" do not match.
		if (pwd.trim().length() == 0)
		{
			page.showToast(R.string.alert_setpwd_pwdnotnull);
		}
		else if (confirmPwd.trim().length() == 0)
		{
			page.showToast(R.string.alert_setpwd_confirmpwdnotnull);
		}
		else if (!pwd.equals(confirmPwd))
		{
			page.showToast(R.string.alert_setpwd_notsame);
		}
		else
		{
			// AppConfig and the store are set together so both hold the same password and flag.
			AppConfig.password = pwd;
			AppConfig.hasPassword = true;
			
			AccountBook.getStore(page).putString("key_pwd", AppConfig.password);
			AccountBook.getStore(page).putBoolean("key_haspwd", AppConfig.hasPassword);
			
			page.showToast(R.string.alert_setpwd_setsuccess);
			page.pwdSwitcher.showNext();
		}
	}

}
