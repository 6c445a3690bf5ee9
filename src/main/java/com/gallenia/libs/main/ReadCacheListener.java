package com.gallenia.libs.main;

import android.view.View;
import android.widget.Toast;
import com.gallenia.libs.cache.CacheEntry;

final class ReadCacheListener implements View.OnClickListener {

	final TestCache cache;

	ReadCacheListener(TestCache cache) {
		this.cache = cache;
	}

	@Override
	public final void onClick(View view) {
		// Reads the fixed key "test", which is the same key WriteCacheListener writes.
		CacheEntry cacheEntry = cache.cacheManager.getEntry("test");
		if (cacheEntry != null) {
			// The cast assumes the stored value is a String, which is what WriteCacheListener
			// stores.
			String value = (String) cacheEntry.getValue();
			cache.valueInput.setText(value);
			Toast.makeText(cache, "读取缓存成功！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(cache, "读取缓存失败！", Toast.LENGTH_SHORT).show();
		}
	}

}
