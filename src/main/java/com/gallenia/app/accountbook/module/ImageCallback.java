/*
 * Receives the result of an image fetch and puts the bitmap into the weatherImage view of the
 * diary screen, reached through WeatherInfoCallback.
 */
package com.gallenia.app.accountbook.module;

import android.graphics.Bitmap;

import com.gallenia.libs.http.ResultListener;
import com.gallenia.libs.cache.entry.BitmapEntry;
import com.gallenia.libs.cache.entry.CacheEntry;

/**
 * 图像获取回调处理
 */
final class ImageCallback implements ResultListener {

	final WeatherInfoCallback owner;

	ImageCallback(WeatherInfoCallback callback) {
		owner = callback;
	}

	@Override
	public final void onResult(CacheEntry entry) {
		// A null entry leaves the current image as it is. A non-null entry is cast to BitmapEntry,
		// so the fetch must return that type.
		if (entry != null) {
			BitmapEntry imageEntry = (BitmapEntry) entry;
			Bitmap bitmap = imageEntry.getBitmap();
			owner.diary.weatherImage.setImageBitmap(bitmap);
		}
	}
}
