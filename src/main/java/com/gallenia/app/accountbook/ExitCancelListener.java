/*
 * Negative button of the exit dialog; does nothing, so the dialog closes and the app keeps
 * running.
 */
package com.gallenia.app.accountbook;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {

	final BaseHome owner;

	ExitCancelListener(BaseHome owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
