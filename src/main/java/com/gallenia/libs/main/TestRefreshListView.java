/*
 * Screen that binds a RefreshListView to ListAdapter, hooks up load-more and refresh listeners,
 * and starts a refresh as soon as the layout is built. loadData appends thirty identical
 * placeholder rows, each a map with an "item_name" entry, to the items list and then notifies the
 * adapter, so every call grows the list by thirty. The adapter is created only when the list view
 * is found in the layout, and loadData relies on it being there.
 */
package com.gallenia.libs.main;

import android.content.Intent;
import android.os.Bundle;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.module.item.ModuleItem;
import com.gallenia.libs.view.widget.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestRefreshListView extends ModuleItem{
	
	//属性
	protected List items = new ArrayList();
	//控件
	//列表对象
	protected RefreshListView listView = null;
	//数据适配器
	protected ListAdapter adapter = null;
	//页数
	protected int pageNumber = 0;
	protected int morePageNumber = 0;
	
	//程序入口
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//调用父类方法
		super.onCreate(savedInstanceState);
	}

	//初始化布局
	@Override
	public final void initLayout() {
		//设置显示界面
		setContentView(R.layout.layout_diaryrecord_footer);
		
		//取得ListView控件
		listView = (RefreshListView) findViewById(R.id.refresh_listview);
		
		//数据绑定
		if (listView != null) {
			//创建数据适配器
			adapter = new ListAdapter(this);
			//设置数据适配器
			listView.bindAdapter(adapter);
			//设置加载事件
			listView.setOnLoadMoreListener(new LoadMoreListener(this));
			//设置刷新事件
			listView.setOnRefreshListener(new RefreshListener(this));
			//刷新执行
			listView.startRefresh();
		}
	}
	
	//加载信息
	@Override
	public final void loadData() {
		//模拟数据
		for (int i = 0; i < 30; i++) {
			//属性
			Map item = new HashMap();
			//添加名字
			item.put("item_name", "这是测试数据");
			//加入Item到列表中
			items.add(item);
		}
		//更新列表
		adapter.notifyDataSetChanged();
	}
	
	//空方法(因父类要求实现)
	@Override
	public final void handleIntent(Intent i) {}
}
