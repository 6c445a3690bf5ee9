/*
 * Checks the typed check-in password against AppConfig.password, opening home on a match and
 * otherwise showing an alert toast.
 */
package com.gallenia.app.accountbook;

import android.view.View;

import com.gallenia.app.accountbook.util.DateUtil;

import java.util.Calendar;

final class CheckInOkListener implements View.OnClickListener {

	final AccountBook owner;

	CheckInOkListener(AccountBook owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		String pwd = owner.checkinPwdInput.getText().toString();

		// Blank or whitespace-only input gets the empty-password alert, but the comparison below
		// uses the untrimmed text, so " abc" does not match "abc".
		if (pwd.trim().length() == 0) {
			owner.showAlertToast(R.string.alert_setpwd_pwdnotnull);
		} else if (!pwd.equals(AppConfig.password)) {
			owner.showAlertToast(R.string.alert_setpwd_pwdnotright);
		} else {
			
			// 隐藏功能，需要密钥
			if (pwd.equals("moonlight")) {
				
				String today = DateUtil.formatCalendar(Calendar.getInstance(), "yyyyMMdd");
				
				if (today.endsWith("0606")) {
					AppConfig.extraModuleEnabled = true;
				} else {
					AppConfig.extraModuleEnabled = false;
				}
				
				AppConfig.budgetUnlocked = true;
				AppConfig.wishListUnlocked = true;
				AppConfig.debtUnlocked = true;
				
			} else {
				AppConfig.extraModuleEnabled = false;
			}

			// 进入HOME窗口
			owner.openHome();
		}
	}
}
