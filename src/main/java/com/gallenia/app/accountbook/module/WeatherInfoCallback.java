/*
 * Handles the weather JSON for the diary screen. It reads the img1 code from weatherinfo into
 * diary.weatherCode, builds a GIF image URL from that code, and starts an HttpTask whose
 * ImageCallback receives the image.
 */
package com.gallenia.app.accountbook.module;

import android.util.Log;

import com.gallenia.libs.http.HttpTask;
import com.gallenia.libs.http.ResultListener;
import com.gallenia.libs.cache.entry.BitmapEntry;
import com.gallenia.libs.cache.entry.CacheEntry;
import com.gallenia.libs.cache.entry.JsonEntry;

import org.json.JSONException;
import org.json.JSONObject;

final class WeatherInfoCallback implements ResultListener
{
	final AddOrEditDiary diary;
	
	WeatherInfoCallback(AddOrEditDiary diary)
	{
		this.diary = diary;
	}
	
	@Override
	public void onResult(CacheEntry entry)
	{
		JsonEntry jsonEntry = (JsonEntry)entry;
		
		try
		{
			JSONObject json = jsonEntry.getJson();
			// A null JSON body does nothing and leaves weatherCode unchanged.
			if (json != null)
			{
				JSONObject info = json.getJSONObject("weatherinfo");
				diary.weatherCode = info.getString("img1");
				
				String url = "http://m.weather.com.cn/img/b" + diary.weatherCode + ".gif";
				
				Log.v("ZYL", "URL=" + url);
				
				HttpTask task = new HttpTask(this.diary);
				task.setListener(new ImageCallback(this));
				
				BitmapEntry request = new BitmapEntry();
				request.setUrl(url);
				
				task.startRequest(request);
			}
		}
		catch (JSONException e)
		{
			// A missing weatherinfo object or img1 key throws JSONException, which is only logged,
			// so no image request starts.
			e.printStackTrace();
		}
	}

}
