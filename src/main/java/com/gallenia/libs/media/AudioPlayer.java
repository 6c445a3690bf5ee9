/*
 * Wraps one MediaPlayer in a small state machine (prepared, started, paused, stopped) with a
 * cached position, so play, pause, stop and seekTo can be called in any order without reaching an
 * illegal MediaPlayer state. Callers load a path, then play, pause, stop or seek, and call release
 * last. CompletionListener writes position and state directly when a track ends, which is why
 * those fields are package-visible.
 */
package com.gallenia.libs.media;

import android.media.MediaPlayer;

import java.io.IOException;

public final class AudioPlayer {

    private MediaPlayer player = null;
    private String dataSource = null;
    /**
     * Cached play time in milliseconds; a paused player resumes from it.
     */
    int position = 0;
    // 0 = prepared, 1 = started, 2 = paused, 3 = stopped
    int state = 0;
    PlaybackCallback listener = null;
    
    public AudioPlayer() {
        player = new MediaPlayer();
        // A finished track leaves the player marked stopped, so the next play reloads it from the
        // start.
        player.setOnCompletionListener(new CompletionListener(this));
    }
    
    public final void play() {
        
    	// Nothing plays until a load has succeeded.
    	if (dataSource == null) {
        	return;
        }
        
    	try {
            if (state == 0) {
                player.start();
                position = 0;
                state = 1;
            } else if (state == 2) {
                // Resume from the position pause saved, or from one that a later seekTo set.
                player.seekTo(position);
                player.start();
                state = 1;
            } else if (state == 3) {
                position = 0;
                // a stopped player must be prepared again before it can seek or start
                load(dataSource);
                player.seekTo(position);
                player.start();
                state = 1;
            } else if (state == 1) {
                //do nothing;
            }
        } catch (IllegalArgumentException e) {
            // Failures are printed and swallowed, and state is left as it was.
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    
    public final void seekTo(int msec) {
    	player.seekTo(msec);
    	position = msec;
    }
    
    public final void setErrorListener(MediaPlayer.OnErrorListener listener) {
    	player.setOnErrorListener(listener);
    }
    
    public final void setPreparedListener(MediaPlayer.OnPreparedListener listener) {
    	player.setOnPreparedListener(listener);
    }
    
    public final void setSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
    	player.setOnSeekCompleteListener(listener);
    }
    
    public final void setCallback(PlaybackCallback callback) {
        this.listener = callback;
    }
    
    public final void load(String path) {
        
    	if (path == null) {
        	return;
        }
        
    	try {
            // the path is kept only once the player is prepared, so play does nothing after a
            // failed load
            dataSource = null;
            // a new data source can only be set on an idle player
            player.reset();
            player.setDataSource(path);
            // prepare is synchronous, so the track can be started as soon as load returns.
            player.prepare();
            dataSource = path;
            state = 0;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public final void stop() {
        // Calls in the prepared or stopped state are ignored, so callers may stop before every
        // load.
        if (state == 1 || state == 2) {
            player.stop();
            position = 0;
            state = 3;
        }
    }
    
    public final void pause() {
        if (state == 1) {
            player.pause();
            position = player.getCurrentPosition();
            state = 2;
        }
    }
    
    /**
     * A released MediaPlayer cannot be used again, so nothing else should be called after this.
     */
    public final void release() {
        player.release();
    }
    
    public final int getPosition() {
    	// Refresh the cache from the player, which moves on while playing.
    	position = player.getCurrentPosition();
    	return position;
    }
    
}
