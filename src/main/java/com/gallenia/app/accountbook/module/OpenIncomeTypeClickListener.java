/*
 * Starts the IncomeType activity from the owner activity through an explicit intent that carries
 * no extras or flags.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.view.View;

final class OpenIncomeTypeClickListener implements View.OnClickListener {
	final AddOrEditRecord owner;

	OpenIncomeTypeClickListener(final AddOrEditRecord owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View source) {
		// 打开收入类别界面
		final Intent incomeIntent = new Intent(this.owner, IncomeType.class);
		this.owner.startActivity(incomeIntent);
	}
}
