/*
 * Tests AudioPlayer and MediaService against ShadowMediaPlayer. setUp registers four data sources
 * of 60 s each and a create listener that records every shadow player, so the tests can check
 * player states. The service tests send broadcasts and idle the main looper so the receiver runs
 * before each check.
 */
package com.gallenia.libs.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gallenia.libs.media.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {
	/**
	 * Shadow players in creation order, so get(0) is the first player created during the test.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		for (String path : new String[] {"a", "b", "c", "d"}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			// EMULATE makes calls made in an invalid state behave as the real player does, instead
			// of being ignored.
			shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
			players.add(shadow);
		});
	}

	@Test
	public void playAfterStopStartsAgain() {
		AudioPlayer player = new AudioPlayer();
		player.load("a");
		player.play();
		player.stop();
		player.play();
		// Playing after a stop must bring the player back to STARTED.
		assertEquals(State.STARTED, players.get(0).getState());
	}

	/**
	 * The action is "ACTION_REQUEST_" plus the given word. A playlist and an index are added only
	 * when paths are given, so send("PLAY_NEXT", 0) carries neither. The idle delivers the
	 * broadcast before the method returns.
	 */
	private static void send(String action, int index, String... paths) {
		Intent intent = new Intent("com.gallenia.libs.media.ACTION_REQUEST_" + action);
		if (paths.length > 0) {
			ArrayList<MediaItem> list = new ArrayList<>();
			for (String path : paths) {
				MediaItem item = new MediaItem();
				item.setPath(path);
				list.add(item);
			}
			intent.putExtra("media_playlist", list);
			intent.putExtra("media_playindex", index);
		}
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void nextFollowsTheItemPlayingInTheLatestListAndDestroyReleasesThePlayer() {
		ServiceController<MediaService> service = Robolectric.buildService(MediaService.class).create();
		send("PLAY", 1, "a", "b", "c");
		send("PLAY_NEXT", 0);
		// Next after index 1 in a three-item list gives index 2.
		assertEquals(2, service.get().playIndex);
		send("PLAY", 2, "a", "b", "c", "d");
		send("PLAY_NEXT", 0);
		// A new four-item list starting at index 2 replaces the old one, and next then gives index
		// 3.
		assertEquals(3, service.get().playIndex);
		service.destroy();
		// Destroying the service must take the player to END.
		assertEquals(State.END, players.get(0).getState());
	}
}
