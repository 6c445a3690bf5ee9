/*
 * Deletes the last character of the budget amount field. A one-character or empty field ends up
 * empty; for example, "250" becomes "25".
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class BackspaceClickListener implements View.OnClickListener {

    final Budget budget;

    BackspaceClickListener(final Budget budget) {
        this.budget = budget;
    }

    @Override
    public final void onClick(final View view) {
        String maxValue = this.budget.maxValueInput.getText().toString();
        String newValue = "";
        if (maxValue.length() == 1) {
            newValue = "";
        } else if (maxValue.length() > 1) {
            newValue = maxValue.substring(0, maxValue.length() - 1);
        }
        this.budget.maxValueInput.setText(newValue);
    }
    
}
