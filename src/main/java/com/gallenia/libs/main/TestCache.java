/*
 * Screen for trying a file cache. initLayout gets a FileCache instance rooted at the app's cache
 * directory, then finds two text inputs and an info text view. It attaches read and write
 * listeners, each built on this activity.
 */
package com.gallenia.libs.main;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.cache.FileCache;
import com.gallenia.libs.module.item.ModuleItem;

public class TestCache extends ModuleItem {

	//属性
	//输入框控件
	protected EditText writeInput = null;
	protected EditText valueInput = null;
	//按钮控件
	protected Button readButton = null;
	protected Button writeButton = null;
	//缓存管理器
	protected FileCache cacheManager = null;
	//文字栏
	protected TextView infoView = null;
	
	//初始化布局
	@Override
	public final void initLayout() {
		//设置显示界面
		setContentView(R.layout.layout_budget_addoredit);
		//创建缓存管理器
		cacheManager = FileCache.getInstance(getCacheDir());
		//取得控件
		writeInput = (EditText) findViewById(R.id.edit_budgetinfo_lenderhint);
		valueInput = (EditText) findViewById(R.id.edit_budgetinfo_time);
		readButton = (Button) findViewById(R.id.button_budgetinfo_delete);
		infoView = (TextView) findViewById(R.id.edit_budgetinfo_amount);
		// The listeners are attached only after cacheManager and the views are assigned, so a
		// click finds them in place; a layout without these buttons leaves them unwired rather
		// than throwing NullPointerException.
		if (readButton != null) {
			readButton.setOnClickListener(new ReadCacheListener(this));
		}
		//取得控件
		writeButton = (Button) findViewById(R.id.button_budgetalarm_reset);
		if (writeButton != null) {
			writeButton.setOnClickListener(new WriteCacheListener(this));
		}
	}
	
	//空方法(因父类要求实现)
	@Override
	public final void loadData() {}
	
	//空方法(因父类要求实现)
	@Override
	public final void handleIntent(Intent i) {}
}
