/*
 * Does the same as the checked listener, but for taps on the background swatch, so clicking either
 * the swatch or its radio button selects the same row index.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class BackgroundClickListener implements View.OnClickListener {

    final BackgroundListAdapter adapter;

    BackgroundClickListener(final BackgroundListAdapter adapter, final int index) {
        this.adapter = adapter;
        this.position = index;
    }

    @Override
    public final void onClick(final View view) {
        BackgroundListAdapter.updateChecked(this.adapter, this.position);
    }

    private final int position;
    
}
