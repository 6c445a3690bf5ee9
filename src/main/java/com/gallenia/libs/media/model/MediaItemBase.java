/*
 * Serializable holder of a media path, so that item lists can travel in Bundle extras.
 */
package com.gallenia.libs.media.model;

import java.io.Serializable;

public class MediaItemBase implements Serializable {

	protected String path = null;

	public final void setPath(String path) {
		this.path = path;
	}

	public final String getPath() {
		return path;
	}
}
