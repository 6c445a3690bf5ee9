/*
 * Finishes AccountBook from the check-in cancel button, so no home screen opens.
 */
package com.gallenia.app.accountbook;

import android.view.View;

final class CheckInCancelListener implements View.OnClickListener {

	final AccountBook owner;

	CheckInCancelListener(AccountBook owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
