/*
 * Sends an ACTION_PREPARED broadcast, with no extras, each time the MediaPlayer reports that it is
 * prepared.
 */
package com.gallenia.libs.media;

import android.content.Intent;
import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
	
	final MediaService service;
	
	PreparedListener(MediaService service) {
		this.service = service;
	}
	
	@Override
	public final void onPrepared(MediaPlayer mp) {
		Intent intent = new Intent("com.gallenia.libs.media.ACTION_PREPARED");
		service.sendBroadcast(intent);
	}
}
