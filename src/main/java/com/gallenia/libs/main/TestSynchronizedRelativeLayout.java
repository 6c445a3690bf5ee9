/*
 * Screen that looks up a SynchronizedRelativeLayout, a content LinearLayout and a TabGroup in its
 * layout. It gives the tab group three labels and then a ColoredLayoutAdapter built on this
 * activity, setting the labels before the provider. The tab setup is skipped when the layout lacks
 * the group, and the other two views are only kept in fields here.
 */
package com.gallenia.libs.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.module.item.ModuleItem;
import com.gallenia.libs.view.group.TabGroup;
import com.gallenia.libs.view.widget.SynchronizedRelativeLayout;

public class TestSynchronizedRelativeLayout extends ModuleItem {

	//标签组控件
	protected TabGroup tabGroup = null;
	//内容框
	protected LinearLayout contentLayout = null;
	//异步框
	protected SynchronizedRelativeLayout syncLayout = null;
	
	//初始化布局
	@Override
	public final void initLayout() {
		//设置显示界面
		setContentView(R.layout.layout_exportoutlay);
		//取得控件
		syncLayout = (SynchronizedRelativeLayout) findViewById(R.id.sync_exportoutlay);
		contentLayout = (LinearLayout) findViewById(R.id.linear_contaner_exportoutlay);
		//取得标签组
		tabGroup = (TabGroup) findViewById(R.id.group_exportoutlay);
		//绑定控件
		if (tabGroup != null) {
			//设置标签
			tabGroup.setTabs(new String[]{"测试1", "测试2", "测试3"});
			//设置ADAPTER
			tabGroup.setViewProvider(new ColoredLayoutAdapter(this));
		}
	}
	
	//空方法(因父类要求实现)
	@Override
	public final void loadData() {}
	
	//空方法(因父类要求实现)
	@Override
	public final void handleIntent(Intent i) {}
	
	//程序入口
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//调用父类方法
		super.onCreate(savedInstanceState);
	}
}
