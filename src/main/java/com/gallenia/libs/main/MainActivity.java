package com.gallenia.libs.main;

import android.os.Bundle;
import android.view.Menu;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.module.group.ModuleGroup;
import com.gallenia.libs.module.item.RotateItem;
import com.gallenia.libs.view.group.TabGroup;
import com.gallenia.libs.view.widget.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Launcher screen. Each entry in items is a map: "item_name" holds the row label and "item_class"
 * the screen started when the row is clicked.
 */
public class MainActivity extends ModuleGroup {
	
	//属性
	protected List items = new ArrayList();
	
	//控件
	//列表控件
	protected RefreshListView listView = null;
	//标签组控件
	protected TabGroup tabGroup = null;
	//数据适配器
	protected MainItemAdapter adapter = null;
	
	//程序入口
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//调用父类方法
		super.onCreate(savedInstanceState);
	}
	
	//创建选项菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//加载菜单
		getMenuInflater().inflate(R.menu.main, menu);
		//返回TRUE
		return true;
	}

	//初始化布局
	@Override
	public final void onLoadData() {
		//设置显示界面
		setContentView(R.layout.layout_aboutpage);
		
		//取得ListView控件
		listView = (RefreshListView) findViewById(R.id.refresh_listview);
		
		//数据绑定
		if (listView != null) {
			//创建数据适配器
			adapter = new MainItemAdapter(this);
			//设置数据适配器
			listView.bindAdapter(adapter);
			//设置ITEM点击事件
			listView.setOnItemClickListener(new MainItemClickListener(this));
		}
	}
	
	//添加测试Activity
	@Override
	public final void onRefresh() {
		//此处添加测试Activity
		addItem("缓存测试:CacheFactory", TestCache.class);
		// These calls set the row order. Rows are appended, so running onRefresh twice duplicates
		// them. The adapter is created only in onLoadData, and only when the list view exists, so
		// onRefresh relies on it being there.
		addItem("刷新列表测试:RefreshListView", TestRefreshListView.class);
		addItem("网络Get请求测试:HttpRequest", TestHttpRequest.class);
		addItem("异步控件测试:SynchronizedRelativeLayout", TestSynchronizedRelativeLayout.class);
		addItem("标签栏测试:TabGroup", TestTabGroup.class);
		addItem("日志追踪测试:Logger", TestLogger.class);
		addItem("开关按钮控件测试:SwitchButton", TestSwitchButton.class);
		addItem("滑动按钮控件测试:SlipButton", TestSlipButton.class);
		addItem("星级控件测试:LevelView", TestLevelView.class);
		addItem("多行下划线输入控件测试:LinedEditText", TestLinedEditText.class);
		addItem("鱼眼控件测试:FishEyeGroup", TestFishEyeGroup.class);
		addItem("旋转控件测试:RotateGroup", TestRotateGroup.class);
		// RotateItem itself is started here, not a Test wrapper.
		addItem("3D旋转item测试:RotateItem", RotateItem.class);
		addItem("滑动画廊控件测试:FlingGallery", TestFlingGallery.class);
		addItem("滚动表格控件测试:ScrollTableView", TestScrollTableView.class);
		addItem("三元控件测试:TripletButton", TestTripletButton.class);
		addItem("高级服务测试:AdvancedService", TestAdvancedService.class);
		addItem("媒体服务测试:MediaService", TestMediaService.class);
		//更新列表
		adapter.notifyDataSetChanged();
	}
	
	//添加一条Item
	private void addItem(String itemName, Class itemClass) {
		//属性
		Map item = new HashMap();
		//添加名字
		item.put("item_name", itemName);
		//添加类
		item.put("item_class", itemClass);
		//加入Item到列表中
		items.add(item);
	}
}
