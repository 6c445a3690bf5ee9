/*
 * Notified by AudioPlayer's completion handling after it has marked itself stopped.
 */
package com.gallenia.libs.media;

public interface PlaybackCallback {
	void onPlaybackCompleted();
}
