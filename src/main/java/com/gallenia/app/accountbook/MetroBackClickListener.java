/*
 * Returns the Metro home screen to its main tile page when the back control is clicked.
 */
package com.gallenia.app.accountbook;

import android.view.View;

final class MetroBackClickListener implements View.OnClickListener {
	final MetroHome metroHome;

	MetroBackClickListener(MetroHome metroHome) {
		this.metroHome = metroHome;
	}

	@Override
	public final void onClick(View view) {
		metroHome.showMainPage();
	}
}
