package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Goes on one step (or exports) through ExportOutlay.showNextStep.
 */
final class ExportOutlayNextListener implements View.OnClickListener {
    final ExportOutlay owner;

    ExportOutlayNextListener(ExportOutlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ExportOutlay.showNextStep(owner);
    }
}
