/*
 * Screen for trying HTTP requests. initLayout finds a URL input, a parameter input, a response
 * text view and an image view, then attaches one listener to the send button and another to the
 * download button, both built on this activity.
 */
package com.gallenia.libs.main;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.module.item.ModuleItem;

public class TestHttpRequest extends ModuleItem {
	
	//网址输入框
	protected EditText urlInput = null;
	//按钮
	protected Button sendButton = null;
	//响应内容控件
	protected TextView responseView = null;
	//网址参数输入框
	protected EditText paramInput = null;
	//下载按钮
	protected Button downloadButton = null;
	//图片框
	protected ImageView imageView = null;
	
	//创建View
	@Override
	public final void initLayout() {
		//设置显示界面
		setContentView(R.layout.layout_changebg_item);
		//取得控件
		urlInput = (EditText) findViewById(R.id.edit_budgetitem_mark);
		sendButton = (Button) findViewById(R.id.button_changebg_other);
		responseView = (TextView) findViewById(R.id.edit_budgetitem_date);
		// This listener is attached only after urlInput and responseView are assigned, so both
		// fields hold their lookups by the first click.
		sendButton.setOnClickListener(new HttpRequestClickListener(this));
		paramInput = (EditText) findViewById(R.id.edit_budgetitem_amount);
		downloadButton = (Button) findViewById(R.id.button_changepwd_confirm);
		imageView = (ImageView) findViewById(R.id.image_budgetitem);
		// The download listener is attached last, once paramInput and imageView have been looked
		// up.
		downloadButton.setOnClickListener(new ImageRequestClickListener(this));
	}
	
	//空方法(因父类要求实现)
	@Override
	public final void loadData() {}
	
	//空方法(因父类要求实现)
	@Override
	public final void handleIntent(Intent i) {}
	
}
