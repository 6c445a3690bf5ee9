/*
 * Shows the outlay form and sets recordType to 1, so later clear and save clicks act on the outlay
 * fields.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class OutlayTabClickListener implements View.OnClickListener {
	final AddOrEditRecord owner;

	OutlayTabClickListener(final AddOrEditRecord owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		// 切换类型选择器到“支出”类型的录入表单；
		this.owner.typeSwitcher.setDisplayedChild(1);
		// 为当前类型赋值：1-支出
		this.owner.recordType = 1;
	}
}
