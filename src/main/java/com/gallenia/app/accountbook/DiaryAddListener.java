/*
 * Dock-menu diary button: hides the dock menu, then starts AddOrEditDiary without extras.
 */
package com.gallenia.app.accountbook;

import android.content.Intent;
import android.view.View;

import com.gallenia.app.accountbook.module.AddOrEditDiary;

/**
 * 【BaseHome】写日记监听类
 *
 */
final class DiaryAddListener implements View.OnClickListener {

	final BaseHome owner;	

	DiaryAddListener(BaseHome owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		owner.dismissDockMenu();

		Intent intent = new Intent(owner, AddOrEditDiary.class);
		owner.startActivity(intent);

	}

}
