/*
 * Marker interface declaring no methods, so implementing it adds nothing.
 */
package com.gallenia.libs.view.widget;

public interface OnToggleListener {
}
