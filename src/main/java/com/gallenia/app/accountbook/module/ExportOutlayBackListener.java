/*
 * Holds the ExportOutlay screen and hands it to the static showPreviousStep, ignoring the clicked
 * view.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Goes back one step through ExportOutlay.showPreviousStep.
 */
final class ExportOutlayBackListener implements View.OnClickListener {
    final ExportOutlay owner;

    ExportOutlayBackListener(ExportOutlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ExportOutlay.showPreviousStep(owner);
    }
}
