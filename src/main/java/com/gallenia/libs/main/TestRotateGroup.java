/*
 * Screen that finds a RotateGroup in its layout and gives it a RotateGroupAdapter, built on this
 * activity, as its view provider.
 */
package com.gallenia.libs.main;

import android.content.Intent;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.module.item.ModuleItem;
import com.gallenia.libs.view.group.RotateGroup;

public class TestRotateGroup extends ModuleItem {

	//旋转组控件
	protected RotateGroup rotateGroup = null;
	
	//初始化布局
	@Override
	public final void initLayout() {
		//设置显示界面
		setContentView(R.layout.layout_dlg_alert);
		//取得控件
		rotateGroup = (RotateGroup) findViewById(R.id.linear_happytreehole_mail);
		//绑定控件
		if (rotateGroup != null) {
			// Skipped when the layout has no such group, which leaves the screen without a
			// provider instead of throwing.
			rotateGroup.setViewProvider(new RotateGroupAdapter(this));
		}
	}
	
	//空方法(因父类要求实现)
	@Override
	public final void loadData() {}
	
	//空方法(因父类要求实现)
	@Override
	public final void handleIntent(Intent i) {}
}
