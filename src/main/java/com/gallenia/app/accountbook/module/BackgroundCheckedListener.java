/*
 * Forwards a radio button's checked-state change to BackgroundListAdapter.updateChecked with the
 * row index fixed at construction, so toggling a row's button selects that row's background.
 */
package com.gallenia.app.accountbook.module;

import android.widget.CompoundButton;

final class BackgroundCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final BackgroundListAdapter adapter;

    BackgroundCheckedListener(final BackgroundListAdapter adapter, final int index) {
        this.adapter = adapter;
        this.position = index;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundbutton, final boolean isChecked) {
        BackgroundListAdapter.updateChecked(this.adapter, this.position);
    }

    private final int position;
    
}
