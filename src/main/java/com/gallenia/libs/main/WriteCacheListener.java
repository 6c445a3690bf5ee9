/*
 * On click, stores the writeInput text in the activity's cache manager and reports the outcome
 * with a toast. On success it also shows the cache directory path in infoView.
 */
package com.gallenia.libs.main;

import android.view.View;
import android.widget.Toast;
import com.gallenia.libs.cache.CacheEntry;

final class WriteCacheListener implements View.OnClickListener {

	final TestCache activity;

	WriteCacheListener(TestCache activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Stores the writeInput text under the fixed key "test" that ReadCacheListener reads.
		String value = activity.writeInput.getText().toString();
		CacheEntry cacheEntry = new CacheEntry("test");
		cacheEntry.setValue(value);
		// The boolean from putEntry picks the branch below, so the directory path appears only
		// after a successful write.
		boolean result = activity.cacheManager.putEntry(cacheEntry);
		// 做出响应
		if (result) {
			Toast.makeText(activity, "写入缓存成功！", Toast.LENGTH_SHORT).show();
			activity.infoView.setText("缓存路径：" + activity.cacheManager.getDirectoryPath());
		} else {
			Toast.makeText(activity, "写入缓存失败！", Toast.LENGTH_SHORT).show();
		}
	}

}
