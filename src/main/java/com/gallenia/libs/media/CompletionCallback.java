/*
 * Rebroadcasts the end of a track as ACTION_COMPLETED; it does not start the next item itself.
 */
package com.gallenia.libs.media;

import android.content.Intent;

final class CompletionCallback implements PlaybackCallback {

	final MediaService service;

	CompletionCallback(MediaService service) {
		this.service = service;
	}

	@Override
	public final void onPlaybackCompleted() {
		Intent intent = new Intent("com.gallenia.libs.media.ACTION_COMPLETED");
		service.sendBroadcast(intent);
	}
}
