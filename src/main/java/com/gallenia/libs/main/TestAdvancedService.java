/*
 * Screen with start and stop buttons for a test service, kept in step with that service by a
 * broadcast receiver. initLayout attaches the start and stop listeners and registers TestReceiver
 * for the "com.gallenia.action.TESTSERVICE" action. TestService sends that action with a boolean
 * "START" extra, and each broadcast enables one button and disables the other. onDestroy
 * unregisters the receiver, so initLayout must have run before the screen is torn down.
 */
package com.gallenia.libs.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.module.item.ModuleItem;

public class TestAdvancedService extends ModuleItem {
	
	//属性
	//启动按钮
	protected Button startButton = null;
	//停止按钮
	protected Button stopButton = null;
	//广播接收器
	public class TestReceiver extends BroadcastReceiver {

		/**
		 * A missing START extra reads as false, which enables start and disables stop; the action
		 * check drops any other intent delivered here.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			//接收广播
			if ("com.gallenia.action.TESTSERVICE".equals(intent.getAction())) {
				//取得状态
				boolean state = intent.getBooleanExtra("START", false);
				//调试
				Log.v("Tester", "收到消息......" + state);
				//更新控件
				if (state) {
					startButton.setEnabled(false);
					stopButton.setEnabled(true);
				} else {
					startButton.setEnabled(true);
					stopButton.setEnabled(false);
				}
			}
		}
	}
	
	//广播接收器
	protected TestReceiver receiver = null;
	
	//初始化布局
	@Override
	public final void initLayout() {
		//设置显示界面
		setContentView(R.layout.layout_budget);
		
		//取得控件
		startButton = (Button) findViewById(R.id.button_budgetlist_search);
		//设置按钮事件
		startButton.setOnClickListener(new StartServiceListener(this));
		//取得控件
		stopButton = (Button) findViewById(R.id.button_budgetlist_reset);
		//设置按钮事件
		stopButton.setOnClickListener(new StopServiceListener(this));
		
		//创建接收器
		receiver = new TestReceiver();
		//设置接收器过滤器
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.gallenia.action.TESTSERVICE");
		//注册接收器
		registerReceiver(receiver, filter);
	}

	//程序入口
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//调用父类
		super.onCreate(savedInstanceState);
	}
	
	//注销接收器
	@Override
	protected void onDestroy() {
		// The receiver is removed before the superclass teardown, which pairs it with the
		// registration made in initLayout.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	//空方法(因父类要求实现)
	@Override
	public final void loadData() {}
	
	//空方法(因父类要求实现)
	@Override
	public final void handleIntent(Intent intent) {}
}
