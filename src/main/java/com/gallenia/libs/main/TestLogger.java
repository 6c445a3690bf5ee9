/*
 * Screen with a log button and a text input; initLayout attaches a LoggerClickListener, built on
 * this activity, when the button is present.
 */
package com.gallenia.libs.main;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.module.item.ModuleItem;

public class TestLogger extends ModuleItem {

	//属性
	//日志按钮
	private Button logButton = null;
	//测试输入框
	EditText logInput = null;
	
	//初始化布局
	@Override
	public final void initLayout() {
		//设置显示界面
		setContentView(R.layout.layout_diarydetail);
		//取得日志按钮
		logButton = (Button) findViewById(R.id.button_diarydetail_edit);
		//设置按钮事件
		if (logButton != null) {
			// logInput is looked up right after this, still inside initLayout, so it is assigned
			// before any click can reach the listener.
			logButton.setOnClickListener(new LoggerClickListener(this));
		}
		//取得日志输入框
		logInput = (EditText) findViewById(R.id.edit_budgetinfo_lenderhint);
	}
	
	//空方法(因父类要求实现)
	@Override
	public final void loadData() {}
	
	//空方法(因父类要求实现)
	@Override
	public final void handleIntent(Intent i) {}
}
