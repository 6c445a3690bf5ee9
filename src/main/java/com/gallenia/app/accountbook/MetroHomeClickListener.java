package com.gallenia.app.accountbook;

import android.view.View;

final class MetroHomeClickListener implements View.OnClickListener {
	final MetroHome metroHome;

	MetroHomeClickListener(MetroHome metroHome) {
		this.metroHome = metroHome;
	}

	/**
	 * Any click returns the metro home to its main page.
	 */
	@Override
	public final void onClick(View view) {
		metroHome.showMainPage();
	}
}
