/*
 * Finishes the owning module when clicked, which is the same action CancelModuleListener performs.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class CloseModuleListener implements View.OnClickListener {

    final BaseModule module;

    CloseModuleListener(final BaseModule module) {
        this.module = module;
    }

    @Override
    public final void onClick(final View view) {
        this.module.finish();
    }
    
}
