package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Same effect as CloseModuleListener, since cancelling just finishes the module.
 */
final class CancelModuleListener implements View.OnClickListener {

    final BaseModule module;

    CancelModuleListener(final BaseModule module) {
        this.module = module;
    }

    @Override
    public final void onClick(final View view) {
        this.module.finish();
    }
    
}
