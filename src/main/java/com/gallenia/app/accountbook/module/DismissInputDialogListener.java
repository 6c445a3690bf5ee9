/*
 * Dismisses the module's input popup without reading the entered text, as the cancel counterpart
 * of InputConfirmListener. It is built with no follow-up action.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class DismissInputDialogListener implements View.OnClickListener {

    final BaseModule module;

    DismissInputDialogListener(final BaseModule module) {
        this.module = module;
        this.listener = null;
    }

    @Override
    public final void onClick(final View view) {
        this.module.inputPopup.dismiss();
        if (this.listener != null) {
            this.listener.onClick(view);
        }
    }

    private final View.OnClickListener listener;

}
