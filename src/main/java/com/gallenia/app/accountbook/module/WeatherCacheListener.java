/*
 * Receives a weather JSON result for the home screen. Only if home.showWeather accepts it is the
 * result stored in the file cache under the key "weather".
 */
package com.gallenia.app.accountbook.module;

import com.gallenia.libs.cache.FileCache;
import com.gallenia.libs.http.ResultListener;
import com.gallenia.libs.cache.entry.CacheEntry;
import com.gallenia.libs.cache.entry.JsonEntry;

final class WeatherCacheListener implements ResultListener
{
	final MyHome home;
	
	WeatherCacheListener(MyHome home)
	{
		this.home = home;
	}
	
	@Override
	public void onResult(CacheEntry entry)
	{
		JsonEntry jsonEntry = (JsonEntry)entry;
		
		final boolean result = this.home.showWeather(jsonEntry);
		
		if (result)
		{
			FileCache cache = FileCache.getInstance(this.home.getCacheDir());
			// Written fully qualified because the imported CacheEntry name already refers to the
			// entry type.
			com.gallenia.libs.cache.CacheEntry cacheEntry = new com.gallenia.libs.cache.CacheEntry("weather");
			cacheEntry.setValue(jsonEntry);
			cache.putEntry(cacheEntry);
		}
	}

}
