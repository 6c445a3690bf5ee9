package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Forwards the click to ExportOutlay.access$700.
 */
final class ExportOutlayAltListener implements View.OnClickListener {
    final ExportOutlay owner;

    ExportOutlayAltListener(ExportOutlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ExportOutlay.access$700(owner);
    }
}
