/*
 * Broadcasts the current play position as ACTION_PLAYING and then reposts itself, so one post
 * starts a loop that repeats every positionInterval milliseconds until it is removed from the
 * handler.
 */
package com.gallenia.libs.media;

import android.content.Intent;
import android.os.Bundle;

final class PositionReporter implements Runnable {
	
	final MediaService service;
	
	PositionReporter(MediaService service) {
		this.service = service;
	}
	
	@Override
	public final void run() {
		Bundle extra = new Bundle();
		extra.putInt("media_position", service.player.getPosition());
		Intent intent = new Intent("com.gallenia.libs.media.ACTION_PLAYING");
		if (extra != null) {
			intent.putExtras(extra);
		}
		service.sendBroadcast(intent);
		
		service.handler.postDelayed(this, service.positionInterval);
	}
}
