/*
 * Dock-menu outlay button: hides the dock menu and starts AddOrEditRecord with
 * key_extra_recordtype set to 1, where IncomeAddListener passes 0 to the same screen.
 */
package com.gallenia.app.accountbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gallenia.app.accountbook.module.AddOrEditRecord;

/**
 * 【BaseHome】记支出监听类
 *
 */
final class OutlayAddListener implements View.OnClickListener {

	final BaseHome owner;
	
	OutlayAddListener(BaseHome owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		owner.dismissDockMenu();

		Intent intent = new Intent(owner, AddOrEditRecord.class);
		Bundle bundle = new Bundle();
		bundle.putInt("key_extra_recordtype", 1);
		intent.putExtras(bundle);
		owner.startActivity(intent);

	}

}
