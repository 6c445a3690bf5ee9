/*
 * Dismisses the module's confirm popup first, then runs the supplied listener with the same
 * clicked view. A null listener means the click only dismisses.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class DismissDialogWithListener implements View.OnClickListener {

    final BaseModule module;

    DismissDialogWithListener(final BaseModule module, final View.OnClickListener listener) {
        this.module = module;
        this.listener = listener;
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
