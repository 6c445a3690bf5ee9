/*
 * When a track ends, resets AudioPlayer to stopped at position 0 so the next play reloads, then
 * notifies its callback.
 */
package com.gallenia.libs.media;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
		
	final AudioPlayer owner;
	
	CompletionListener(AudioPlayer owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mp) {
		owner.position = 0;
		owner.state = 3;
		if (owner.listener != null) {
			owner.listener.onPlaybackCompleted();
		}
	}
}
