/*
 * Marker type for progress callbacks; it declares no methods.
 */
package com.gallenia.libs.http;

public interface ProgressListener {
}
