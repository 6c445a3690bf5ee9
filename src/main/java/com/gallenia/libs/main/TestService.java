/*
 * Foreground service that acts only on its first start command: it posts a notification with id
 * 42, marks itself running, and schedules ServiceRepeatTask one second later on a Handler tied to
 * the thread that created the service. The running flag stops later start commands from scheduling
 * the task again. onDestroy removes the pending task, clears the flag, and broadcasts
 * "com.gallenia.action.TESTSERVICE" with START false, which TestAdvancedService uses to re-enable
 * its start button.
 */
package com.gallenia.libs.main;

import android.app.Notification;
import android.content.Intent;
import android.os.Handler;

import com.gallenia.libs.service.AdvancedService;

public class TestService extends AdvancedService {
	
	//属性
	//是否运行
	private  boolean running = false;
	//延时对象
	Handler handler = new Handler();
	//任务
	Runnable tickTask = null;
	
	//发送状态广播
	public final void sendStateBroadcast(boolean state) {
		//创建Intent
		Intent intent = new Intent();
		//设置Action
		intent.setAction("com.gallenia.action.TESTSERVICE");
		//设置标志位
		intent.putExtra("START", state);
		//发送广播
		sendBroadcast(intent);
	}
	
	//程序入口
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		//判断标志位
		if (!running) {
			//首先将当前服务转换为前台服务，并获取一个NOTIFICATION对象
			Notification notification = new Notification(0, null, System.currentTimeMillis());
			//将当前通知设置为不可清除
			notification.flags |= Notification.FLAG_NO_CLEAR;
			//将服务改为前台服务
			startForeground(42, notification);
			//改变标志位
			running = true;
			//创建重复任务
			tickTask = new ServiceRepeatTask(this);
			//执行任务
			handler.postDelayed(tickTask, 1 * 1000);
		}
		//调用父类方法
	    return super.onStartCommand(intent, flags, startId);
	}
	
	//停止服务
	@Override
	public void onDestroy() {
		//移除定时任务
		handler.removeCallbacks(tickTask);
		//取消运行
		running = false;
		//发送停止广播
		sendStateBroadcast(running);
		//调用父类方法
		super.onDestroy();
	}
}
