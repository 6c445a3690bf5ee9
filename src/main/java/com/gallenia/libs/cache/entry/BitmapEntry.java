/*
 * Turns the raw bytes of a cache entry into a Bitmap, which getBitmap hands back.
 */
package com.gallenia.libs.cache.entry;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapEntry extends CacheEntry {

	//属性
	private Bitmap bitmap = null;
	
	//从二进制对象转化
	@Override
	public final void setData(byte[] data) {
		//转换
		if (data != null) {
			// A null array is skipped and the old bitmap is kept; bytes that are not an image make
			// decodeByteArray return null.
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		}
	}
	
	//获取图片
	public final Bitmap getBitmap() {
		return this.bitmap;
	}
}
