/*
 * Broadcasts ACTION_SEEKCOMPLETED once a seek finishes, with the position read back from the
 * player under media_position, the same key that the position reports use.
 */
package com.gallenia.libs.media;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

	final MediaService service;

	SeekCompleteListener(MediaService service) {
		this.service = service;
	}

	@Override
	public final void onSeekComplete(MediaPlayer mp) {
		int position = mp.getCurrentPosition();
		Bundle extra = new Bundle();
		extra.putInt("media_position", position);
		Intent intent = new Intent("com.gallenia.libs.media.ACTION_SEEKCOMPLETED");
		if (extra != null) {
			intent.putExtras(extra);
		}
		service.sendBroadcast(intent);
	}
}
