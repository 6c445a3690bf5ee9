/*
 * Reacts only to the media-playing broadcast action. It reads the "media_position" extra and shows
 * that number as the text of the activity's start button; other actions are ignored.
 */
package com.gallenia.libs.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class PlaybackReceiver extends BroadcastReceiver {

	final TestMediaService activity;

	PlaybackReceiver(TestMediaService activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.gallenia.libs.media.ACTION_PLAYING".equals(intent.getAction())) {
			Bundle extras = intent.getExtras();
			// Bundle.getInt yields 0 when the extra is absent.
			int mediaPosition = extras.getInt("media_position");
			activity.startServiceButton.setText("" + mediaPosition);
		}
	}

}
