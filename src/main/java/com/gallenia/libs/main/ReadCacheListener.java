/*
 * On click, looks up the cache entry under the key "test", puts its value into valueInput and
 * toasts success. When no entry comes back, it toasts failure instead.
 */
package com.gallenia.libs.main;

import android.view.View;
import android.widget.Toast;
import com.gallenia.libs.cache.CacheEntry;

final class ReadCacheListener implements View.OnClickListener {

	final TestCache activity;

	ReadCacheListener(TestCache activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		CacheEntry cacheEntry = activity.cacheManager.getEntry("test");
		if (cacheEntry != null) {
			// The cast matches WriteCacheListener, which stores a String under this key.
			String value = (String) cacheEntry.getValue();
			activity.valueInput.setText(value);
			Toast.makeText(activity, "读取缓存成功！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "读取缓存失败！", Toast.LENGTH_SHORT).show();
		}
	}

}
