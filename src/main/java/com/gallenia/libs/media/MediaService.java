/*
 * Runs in the foreground, owns one AudioPlayer and is driven only by broadcasts.
 * MediaServiceReceiver handles the request actions and fills the playlist, mode, index and play
 * order fields. The listener classes and PositionReporter send broadcasts back out. The player and
 * receiver are created in onCreate and torn down in onDestroy.
 */
package com.gallenia.libs.media;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;

public class MediaService extends Service {
	
    AudioPlayer player = null;
    private MediaServiceReceiver receiver = null;
    /**
     * Bound to the looper of the thread that constructs the service, so position reports run
     * there.
     */
    Handler handler = new Handler();

    /**
     * Milliseconds between position broadcasts.
     */
    int positionInterval = 100;
    PlayOrder playOrder = null;
	/**
	 * Mode 4 is sequential play in PlayOrder.
	 */
	int playMode = 4;
	int playIndex = 0;
    /**
     * Holds only MediaItem objects, because the receiver filters the list it copies in.
     */
    ArrayList playlist = new ArrayList();
    
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses binding; clients drive the service through broadcasts instead.
		return null;
	}

    @Override
    public void onCreate() {
		super.onCreate();
		
		Notification notification = new Notification(0, null, System.currentTimeMillis());
		notification.flags |= Notification.FLAG_NO_CLEAR;
		startForeground(42, notification);
		
		Log.v("ZYL", "MediaService onCreate。。。。。。");

		player = new AudioPlayer();
		player.setPreparedListener(new PreparedListener(this));
		player.setCallback(new CompletionCallback(this));
		player.setSeekCompleteListener(new SeekCompleteListener(this));
		player.setErrorListener(new ErrorListener(this));
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.gallenia.libs.media.ACTION_REQUEST_SEEK");
		filter.addAction("com.gallenia.libs.media.ACTION_REQUEST_PLAY");
		filter.addAction("com.gallenia.libs.media.ACTION_REQUEST_STOP");
		filter.addAction("com.gallenia.libs.media.ACTION_REQUEST_PAUSE");
		filter.addAction("com.gallenia.libs.media.ACTION_REQUEST_PLAY_NEXT");
		filter.addAction("com.gallenia.libs.media.ACTION_REQUEST_PLAY_PREV");
		receiver = new MediaServiceReceiver(this);
		registerReceiver(receiver, filter);
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		// Stop the repeating position reports before releasing the player they read from.
		handler.removeCallbacks(positionRunnable);
		player.release();
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	private Runnable positionRunnable = new PositionReporter(this);

    public final void startPositionUpdates() {
        // Removing first keeps repeated calls from starting a second report loop; reports then
        // continue until onDestroy.
        handler.removeCallbacks(positionRunnable);
        handler.post(positionRunnable);
    }
}
