/*
 * Screen that gives a TabGroup three sample labels and then a TabGroupAdapter, built on this
 * activity, as its view provider; it does nothing when the layout lacks the group.
 */
package com.gallenia.libs.main;

import android.content.Intent;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.module.item.ModuleItem;
import com.gallenia.libs.view.group.TabGroup;

public class TestTabGroup extends ModuleItem {

	//标签组控件
	protected TabGroup tabGroup = null;

	//初始化布局
	@Override
	public final void initLayout() {
		//设置显示界面
		setContentView(R.layout.layout_fornishine);
		//取得标签组
		tabGroup = (TabGroup) findViewById(R.id.groups_mail);
		//绑定控件
		if (tabGroup != null) {
			//设置标签
			tabGroup.setTabs(new String[]{"测试1", "测试2", "测试3"});
			//设置ADAPTER
			tabGroup.setViewProvider(new TabGroupAdapter(this));
		}
	}
	
	//空方法(因父类要求实现)
	@Override
	public final void loadData() {}
	
	//空方法(因父类要求实现)
	@Override
	public final void handleIntent(Intent i) {}
}
