/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.gallenia.app.accountbook.view;

public interface MetroDelegate {
}
