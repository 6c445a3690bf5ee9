package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Forwards the click to ExportOutlay.access$600.
 */
final class ExportOutlayStartListener implements View.OnClickListener {
    final ExportOutlay owner;

    ExportOutlayStartListener(ExportOutlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ExportOutlay.access$600(owner);
    }
}
