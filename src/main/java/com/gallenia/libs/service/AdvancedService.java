/*
 * A Service base whose onBind returns null, so clients cannot bind.
 */
package com.gallenia.libs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class AdvancedService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
