/*
 * Only sets its content view, so the screen's behavior lies in that layout's own views; loadData
 * and handleIntent are empty.
 */
package com.gallenia.libs.main;

import android.content.Intent;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.module.item.ModuleItem;

public class TestLevelView extends ModuleItem {

	//初始化布局
	@Override
	public final void initLayout() {
		//设置显示界面
		setContentView(R.layout.layout_changepwd);
	}
	
	//空方法(因父类要求实现)
	@Override
	public final void loadData() {}
	
	//空方法(因父类要求实现)
	@Override
	public final void handleIntent(Intent i) {}
}
