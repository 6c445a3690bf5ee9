/*
 * On click, clears the image view and requests a bitmap from a fixed web service URL. The URL
 * carries the stock code typed in paramInput and image type 1, and ImageResponseHandler shows the
 * result.
 */
package com.gallenia.libs.main;

import android.view.View;
import com.gallenia.libs.http.HttpTask;
import com.gallenia.libs.cache.entry.BitmapEntry;

final class ImageRequestClickListener implements View.OnClickListener {

	final TestHttpRequest activity;

	ImageRequestClickListener(TestHttpRequest activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		// Clearing first keeps the previous image from staying on screen while the new request
		// runs.
		activity.imageView.setImageDrawable(null);

		// 创建任务对象
		HttpTask task = new HttpTask(activity);

		// 添加监听器
		task.setListener(new ImageResponseHandler(this));

		// 开始请求
		BitmapEntry bitmapEntry = new BitmapEntry();
		bitmapEntry
				.setUrl("http://www.webxml.com.cn/webservices/ChinaStockSmallImageWS.asmx/getSmallImage?theStockCode="
						+ activity.paramInput.getText().toString() + "&theImageType=" + 1);
		task.startRequest(bitmapEntry);

	}

}
