/*
 * Checks the three password fields in order and shows a toast for the first check that fails. Only
 * when every check passes is the new password saved to AppConfig and to the store under key_pwd.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;
import com.gallenia.app.accountbook.R;

final class ChangePwdConfirmListener implements View.OnClickListener {

    ChangePwdConfirmListener(final ChangePwd pwd) {
        this.pwd = pwd;
    }

    @Override
    public final void onClick(final View view) {
        String oldPwd = this.pwd.oldPwdView.getText().toString();
        String newPwd = this.pwd.newPwdView.getText().toString();
        String confirmPwd = this.pwd.confirmPwdView.getText().toString();
        // Example: the old field matches AppConfig.password, but the new and confirm fields both
        // equal the old value. The newPwd.equals(oldPwd) check fails first and shows the
        // same-password toast.
        if (oldPwd.length() == 0) {
            this.pwd.showToast(R.string.alert_changepwd_pwdnotnull);
        } else if (!oldPwd.equals(AppConfig.password)) {
            this.pwd.showToast(R.string.alert_changepwd_pwdnotright);
        } else if (newPwd.length() == 0) {
            this.pwd.showToast(R.string.alert_changepwd_newpwdnotnull);
        } else if (newPwd.equals(oldPwd)) {
            this.pwd.showToast(R.string.alert_changepwd_pwdsame);
        } else if (confirmPwd.length() == 0) {
            this.pwd.showToast(R.string.alert_changepwd_confirmpwdnotnull);
        } else if (!newPwd.equals(confirmPwd)) {
            this.pwd.showToast(R.string.alert_changepwd_pwdnotsame);
        } else {
            AppConfig.password = newPwd;
            AccountBook.getStore(this.pwd).putString("key_pwd", AppConfig.password);
            this.pwd.showToast(R.string.alert_changepwd_hint);
            // The inputs are cleared only after a successful save; a failed check keeps the typed
            // text.
            this.pwd.clearInputs();
        }
    }

    final ChangePwd pwd;

}
