/*
 * Turns request broadcasts into calls on the owning MediaService's player. PLAY may replace the
 * playlist, mode and index from extras, syncs the shared PlayOrder, and then loads and starts the
 * chosen item. NEXT and PREV ask PlayOrder for an index, so they do nothing until a PLAY has
 * created it. STOP and PAUSE act and then announce; SEEK only moves the player.
 */
package com.gallenia.libs.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gallenia.libs.media.model.MediaItem;

import java.util.ArrayList;

public class MediaServiceReceiver extends BroadcastReceiver {
	
	final MediaService service;
	
	public MediaServiceReceiver(MediaService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Bundle bundle = intent.getExtras();
		
		if ("com.gallenia.libs.media.ACTION_REQUEST_PLAY".equals(action)) {
			if (bundle != null) {
				if (bundle.containsKey("media_playlist")) {
					Object extra = bundle.getSerializable("media_playlist");
					if (extra instanceof ArrayList) {
						ArrayList mediaItems = (ArrayList)extra;
						// The playlist is replaced only when the extra is a list; entries that are
						// not a MediaItem are dropped, which shifts later indices down.
						service.playlist.clear();
						for(int i = 0; i < mediaItems.size(); i++) {
							Object entry = mediaItems.get(i);
							if (entry instanceof MediaItem) {
								service.playlist.add(((MediaItem)entry).self());
							}
						}
					}
				}
				if (bundle.containsKey("media_playmode")) {
					service.playMode = bundle.getInt("media_playmode");
				}
				if (bundle.containsKey("media_playindex")) {
					service.playIndex = bundle.getInt("media_playindex");
				}
			}
			
			if (service.playOrder == null) {
				// getInstance ignores its arguments after the first call, so size, mode and index
				// are set explicitly on every play.
				service.playOrder = PlayOrder.getInstance(service.playlist.size(), service.playMode);
			}
			service.playOrder.setSize(service.playlist.size());
			service.playOrder.setMode(service.playMode);
			service.playOrder.setIndex(service.playIndex);
			
			MediaItem item = itemAt(service.playIndex);
			if (item == null) {
				return;
			}
			// stop is ignored unless the player is started or paused, and load resets the player
			// anyway.
			service.player.stop();
			service.player.load(item.getPath());
			service.player.play();
			service.startPositionUpdates();
		} else if ("com.gallenia.libs.media.ACTION_REQUEST_STOP".equals(action)) {
			service.player.stop();
			Intent newIntent = new Intent("com.gallenia.libs.media.ACTION_STOP");
			// Sent whether or not the player was playing, since stop does not report whether it
			// acted.
			service.sendBroadcast(newIntent);
		} else if ("com.gallenia.libs.media.ACTION_REQUEST_PAUSE".equals(action)) {
			service.player.pause();
			Intent newIntent = new Intent("com.gallenia.libs.media.ACTION_PAUSE");
			service.sendBroadcast(newIntent);
		} else if ("com.gallenia.libs.media.ACTION_REQUEST_SEEK".equals(action)) {
			if (bundle == null) {
				return;
			}
			// getInt returns 0 when the key is missing, so a seek without a position goes to the
			// start.
			int position = bundle.getInt("media_position");
			service.player.seekTo(position);
		} else if ("com.gallenia.libs.media.ACTION_REQUEST_PLAY_NEXT".equals(action)) {
			if (service.playOrder == null) {
				return;
			}
			// At the end of sequential mode next returns -1, which itemAt rejects, so nothing new
			// starts.
			service.playIndex = service.playOrder.next();
			MediaItem item = itemAt(service.playIndex);
			if (item == null) {
				return;
			}
			service.player.load(item.getPath());
			service.player.play();
			service.startPositionUpdates();
		} else if ("com.gallenia.libs.media.ACTION_REQUEST_PLAY_PREV".equals(action)) {
			if (service.playOrder == null) {
				return;
			}
			service.playIndex = service.playOrder.previous();
			MediaItem item = itemAt(service.playIndex);
			if (item == null) {
				return;
			}
			service.player.load(item.getPath());
			service.player.play();
			service.startPositionUpdates();
		}
	}

	private MediaItem itemAt(int index) {
		// Out-of-range indices, including -1 from PlayOrder, give null so callers play nothing.
		if (index < 0 || index >= service.playlist.size()) {
			return null;
		}
		Object item = service.playlist.get(index);
		return item instanceof MediaItem ? (MediaItem)item : null;
	}

}
