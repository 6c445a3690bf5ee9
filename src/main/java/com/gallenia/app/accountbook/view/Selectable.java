package com.gallenia.app.accountbook.view;

/**
 * Declares no methods, so types implement it only as a tag.
 */
public interface Selectable
{
}
