/*
 * Clears the diary title and content fields of the owning AddOrEditDiary screen on click and moves
 * the cursor back to the title.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class AddOrEditDiaryClearListener implements View.OnClickListener {
    final AddOrEditDiary owner;

    AddOrEditDiaryClearListener(AddOrEditDiary owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.titleEdit.setText("");
        owner.contentEdit.setText("");
        owner.titleEdit.requestFocus();
    }
}
