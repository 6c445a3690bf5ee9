/*
 * Playlist entry whose self returns this same instance, which the receiver adds.
 */
package com.gallenia.libs.media.model;

public final class MediaItem extends MediaItemBase {

    public final MediaItem self() {
        return this;
    }
}
