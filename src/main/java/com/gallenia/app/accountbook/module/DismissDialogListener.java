/*
 * Dismisses the module's confirm popup on click. This variant is built with no follow-up action,
 * unlike DismissDialogWithListener.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

    final BaseModule module;

    DismissDialogListener(final BaseModule module) {
        this.module = module;
        this.listener = null;
    }

    @Override
    public final void onClick(final View view) {
        this.module.confirmPopup.dismiss();
        if (this.listener != null) {
            this.listener.onClick(view);
        }
    }

    private final View.OnClickListener listener;
    
}
