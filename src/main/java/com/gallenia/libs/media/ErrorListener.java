/*
 * Reports MediaPlayer errors as an ACTION_ERROR broadcast carrying the what code; the extra code
 * is dropped.
 */
package com.gallenia.libs.media;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

final class ErrorListener implements MediaPlayer.OnErrorListener {

	final MediaService service;

	ErrorListener(MediaService service) {
		this.service = service;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		Bundle bundle = new Bundle();
		bundle.putInt("media_error", what);
		Intent intent = new Intent("com.gallenia.libs.media.ACTION_ERROR");
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		service.sendBroadcast(intent);
		// Returning true marks the error handled, so MediaPlayer does not also call the completion
		// listener.
		return true;
	}
}
