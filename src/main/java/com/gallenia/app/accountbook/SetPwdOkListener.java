/*
 * Checks that both password fields are non-blank and equal, showing a toast for the first rule
 * that fails. On success it stores the password and sets hasPassword, both in AppConfig and in the
 * shared store, then opens home.
 */
package com.gallenia.app.accountbook;

import android.view.View;

final class SetPwdOkListener implements View.OnClickListener {

	final AccountBook owner;
	
	SetPwdOkListener(AccountBook owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {

		String pwd = owner.pwdInput.getText().toString();
		String confirmPwd = owner.confirmPwdInput.getText().toString();

		// The checks run in order, so an empty first field is reported even when the confirm field
		// is also empty; equality compares the untrimmed text.
		if (pwd.trim().length() == 0) {
			owner.showAlertToast(R.string.alert_setpwd_pwdnotnull);
		} else if (confirmPwd.trim().length() == 0) {
			owner.showAlertToast(R.string.alert_setpwd_confirmpwdnotnull);
		} else if (!pwd.equals(confirmPwd)) {
			owner.showAlertToast(R.string.alert_setpwd_notsame);
		} else {
			
			// 记录当前密码
			AppConfig.password = pwd;
			AppConfig.hasPassword = true;

			// globalStore is used directly, so AccountBook.getStore must already have run, as
			// initLayout does before this screen appears.
			AccountBook.globalStore.putString("key_pwd", AppConfig.password);
			AccountBook.globalStore.putBoolean("key_haspwd", AppConfig.hasPassword);

			// 进入HOME窗口
			owner.openHome();
		}
	}

}
