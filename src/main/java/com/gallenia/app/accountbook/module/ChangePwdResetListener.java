/*
 * Clears every input of the ChangePwd screen without checking or saving anything.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class ChangePwdResetListener implements View.OnClickListener {

    final ChangePwd pwd;

    ChangePwdResetListener(final ChangePwd pwd) {
        this.pwd = pwd;
    }

    @Override
    public final void onClick(final View view) {
        this.pwd.clearInputs();
    }

}
