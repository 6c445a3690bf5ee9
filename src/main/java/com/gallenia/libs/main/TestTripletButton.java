/*
 * Screen that sets up a TripletButton from its layout: the label "left", applyValue, the error
 * button shown, and a TripletButtonLogger built on this activity as click listener. The whole
 * setup is skipped when the layout has no such button.
 */
package com.gallenia.libs.main;

import android.content.Intent;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.module.item.ModuleItem;
import com.gallenia.libs.view.widget.TripletButton;

public class TestTripletButton extends ModuleItem {

	//初始化布局
	@Override
	public final void initLayout() {
		//设置显示界面
		setContentView(R.layout.layout_happyindex);
		//取得控件
		TripletButton button = (TripletButton) findViewById(R.id.triplet_happyindex_happycareer);
		//数据绑定
		if (button != null) {
			//设置标签
			button.setLabel("left");
			//设置值
			button.applyValue();
			//设置错误按钮
			button.showErrorButton();
			//监听点击事件
			button.setOnTripletClickListener(new TripletButtonLogger(this));
		}
	}
	
	//空方法(因父类要求实现)
	@Override
	public final void loadData() {}
	
	//空方法(因父类要求实现)
	@Override
	public final void handleIntent(Intent i) {}
}
