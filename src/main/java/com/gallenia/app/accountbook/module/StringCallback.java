/*
 * Receives one string result, such as the text InputConfirmListener reads from the input popup.
 */
package com.gallenia.app.accountbook.module;

public interface StringCallback {

    public abstract void accept(String s);
    
}
