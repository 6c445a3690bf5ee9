/*
 * Skips password setup and opens home without storing a password.
 */
package com.gallenia.app.accountbook;

import android.view.View;

final class SetPwdCancelListener implements View.OnClickListener {

	final AccountBook owner;

	SetPwdCancelListener(AccountBook owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.openHome();
	}

}
