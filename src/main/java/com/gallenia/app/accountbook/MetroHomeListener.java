/*
 * Implements MetroDelegate with no methods of its own and only keeps the MetroHome that created
 * it.
 */
package com.gallenia.app.accountbook;

import com.gallenia.app.accountbook.view.MetroDelegate;

final class MetroHomeListener implements MetroDelegate {
	final MetroHome metroHome;

	MetroHomeListener(MetroHome metroHome) {
		this.metroHome = metroHome;
	}

}
