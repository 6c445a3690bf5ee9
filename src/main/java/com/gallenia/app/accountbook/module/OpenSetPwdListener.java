/*
 * Starts SetPwdPage through startActivityForResult with request code 1, so the page's result comes
 * back to ChangePwd under that code.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;

final class OpenSetPwdListener implements View.OnClickListener {

    OpenSetPwdListener(final ChangePwd pwd) {
        this.pwd = pwd;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent(pwd, SetPwdPage.class);
        this.pwd.startActivityForResult(intent, 1);
    }

    final ChangePwd pwd;
    
}
