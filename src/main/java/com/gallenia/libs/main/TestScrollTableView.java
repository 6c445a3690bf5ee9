/*
 * Screen that fills a ScrollTableView with nine sample strings, applies its spacing and large-text
 * settings, and asks for a redraw.
 */
package com.gallenia.libs.main;

import android.content.Intent;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.module.item.ModuleItem;
import com.gallenia.libs.view.widget.ScrollTableView;

public class TestScrollTableView extends ModuleItem {
	
	//滚动表格控件
	protected ScrollTableView tableView = null;

	//初始化布局
	@Override
	public final void initLayout() {
		//设置显示界面
		setContentView(R.layout.layout_dlg_input);
		//取得控件
		tableView = (ScrollTableView) findViewById(R.id.scroll_budgetadd);
		//模拟数据
		tableView.setData(new String[]{"测试1", "测试2", "测试3", "测试4", "测试5", 
				"测试6", "测试7", "测试8", "测试9"});
		tableView.setSpacing();
		tableView.setLargeText();
		tableView.setLargeHeaderText();
		// postInvalidate queues a redraw so the data and style calls above take effect, and unlike
		// invalidate it may be called from any thread.
		tableView.postInvalidate();
	}
	
	//空方法(因父类要求实现)
	@Override
	public final void loadData() {}
	
	//空方法(因父类要求实现)
	@Override
	public final void handleIntent(Intent i) {}
}
