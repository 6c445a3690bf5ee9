/*
 * Screen that fills a FlingGallery with a three-entry label array through GalleryAdapter, listens
 * for page changes, and forwards every touch on the activity to the gallery.
 */
package com.gallenia.libs.main;

import android.content.Intent;
import android.view.MotionEvent;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.module.item.ModuleItem;
import com.gallenia.libs.view.widget.FlingGallery;

public class TestFlingGallery extends ModuleItem {
	
	//图片
	final int[] imageIds = {R.drawable.b5, 
							R.drawable.b6, 
							R.drawable.b7};
	//画廊组件
	protected FlingGallery gallery = null;
	//标签数据
	final String[] labels = {"View1", "View2", "View3"};

	//初始化布局
	@Override
	public final void initLayout() {
		//设置显示界面
		setContentView(R.layout.layout_changebg);
		//取得画廊组件
		gallery = (FlingGallery) findViewById(R.id.image_changebg);
		//设置数据适配器
		gallery.setAdapter(new GalleryAdapter(this, getApplicationContext(), labels));
		//设置页面转换事件
		gallery.setOnPageChangeListener(new GallerySelectListener(this));
	}
	
	//空方法(因父类要求实现)
	@Override
	public final void loadData() {}
	
	//空方法(因父类要求实现)
	@Override
	public final void handleIntent(Intent i) {}
	
	//TOUCH事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The gallery's return value tells Android whether the touch was consumed; this relies on
		// initLayout having set gallery first.
		return gallery.handleTouch(event);
	}
}
