/*
 * Test screen that drives MediaService through broadcasts. The service button launches the service
 * with startService. Play, pause and stop each send a request broadcast, and play also carries a
 * one-item playlist built from the path typed into the input. A PlaybackReceiver built on this
 * activity listens for ACTION_PLAYING; it is registered in initLayout and unregistered in
 * onDestroy, so initLayout must run before teardown.
 */
package com.gallenia.libs.main;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.media.MediaService;
import com.gallenia.libs.media.model.MediaItem;
import com.gallenia.libs.module.item.ModuleItem;

import java.util.ArrayList;

public class TestMediaService extends ModuleItem implements View.OnClickListener {
	
	//属性
	//输入框
	public EditText textInput = null;
	//播放按钮
	public Button playButton = null;
	//暂停按钮
	public Button pauseButton = null;
	//停止按钮
	public Button stopButton = null;
	//服务按钮
	public Button startServiceButton = null;
	//播放广播接收器
	public BroadcastReceiver playingReceiver = new PlaybackReceiver(this);
	
	//初始化布局
	@Override
	public final void initLayout() {
		//设置显示界面
		setContentView(R.layout.layout_diaryrecord);
		//取得网址输入框
		textInput = (EditText) findViewById(R.id.edit_diaryrecord_image);
		playButton = (Button) findViewById(R.id.button_diaryrecord_othermusic);
		// The activity itself listens to all four buttons, and onClick tells them apart.
		playButton.setOnClickListener(this);
		pauseButton = (Button) findViewById(R.id.button_diaryrecord_bgmusic);
		pauseButton.setOnClickListener(this);
		stopButton = (Button) findViewById(R.id.button_budgetlist_reset);
		stopButton.setOnClickListener(this);
		startServiceButton = (Button) findViewById(R.id.button_budgetlist_search);
		startServiceButton.setOnClickListener(this);
		//创建播放广播过滤器
		IntentFilter intentFilter = new IntentFilter();
		// Only ACTION_PLAYING is registered, so the receiver hears playback updates and none of
		// the request actions this screen sends.
		intentFilter.addAction("com.gallenia.libs.media.ACTION_PLAYING");
		//注册广播
		registerReceiver(playingReceiver, intentFilter);
	}
	
	//注销接收器
	@Override
	protected void onDestroy() {
		unregisterReceiver(playingReceiver);
		super.onDestroy();
	}
	
	//空方法(因父类要求实现)
	@Override
	public final void loadData() {}
	
	//空方法(因父类要求实现)
	@Override
	public final void handleIntent(Intent i) {}
	
	//点击事件
	@Override
	public void onClick(View v) {
		// Buttons are matched by identity; a view that matches none of them is ignored.
		if (v.equals(startServiceButton)) {
			//启动服务
			startService(new Intent(this, MediaService.class));
		} else if (v.equals(playButton)) {
			//创建请求
			Intent intent = new Intent("com.gallenia.libs.media.ACTION_REQUEST_PLAY");
			// The playlist goes in as a Serializable ArrayList under "media_playlist", so
			// MediaItem must be serializable for the broadcast to carry it; an empty input still
			// adds one item with an empty path.
			Bundle bundle = new Bundle();
			//创建媒体列表
			ArrayList mediaList = new ArrayList();
			//创建单项媒体
			MediaItem item = new MediaItem();
			//设置路径
			item.setPath(textInput.getText().toString());
			//添加媒体
			mediaList.add(item);
			//设置数据
			bundle.putSerializable("media_playlist", mediaList);
			//设置额外数据
			intent.putExtras(bundle);
			//发送广播
			sendBroadcast(intent);
		} else if (v.equals(pauseButton)) {
			//创建请求
			Intent intent = new Intent("com.gallenia.libs.media.ACTION_REQUEST_PAUSE");
			//发送广播
			sendBroadcast(intent);
		} else if (v.equals(stopButton)) {
			//创建请求
			Intent intent = new Intent("com.gallenia.libs.media.ACTION_REQUEST_STOP");
			//发送广播
			sendBroadcast(intent);
		}
	}
}
