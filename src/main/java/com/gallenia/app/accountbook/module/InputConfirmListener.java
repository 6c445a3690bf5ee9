/*
 * Confirms the module's input popup: it dismisses the popup, reads the EditText's current text and
 * passes it to the StringCallback.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.EditText;

final class InputConfirmListener implements View.OnClickListener {

    final BaseModule module;

    InputConfirmListener(final BaseModule module, final StringCallback callback, final EditText input) {
        this.module = module;
        this.callback = callback;
        this.input = input;
    }

    @Override
    public final void onClick(final View view) {
        this.module.inputPopup.dismiss();
        // The text is passed exactly as typed, so an empty field gives the callback an empty
        // string, and any checks are left to the callback.
        String text = this.input.getText().toString();
        this.callback.accept(text);
    }

    private final StringCallback callback;
    private final EditText input;
    
}
