/*
 * Appends the digit shown on a keypad key to the end of the budget amount field.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.widget.TextView;

final class DigitClickListener implements View.OnClickListener {

    final Budget budget;

    DigitClickListener(final Budget budget, final TextView view) {
        this.budget = budget;
        this.view = view;
    }

    @Override
    public final void onClick(final View clickedView) {
        // The key's label is parsed as an int and appended, so a label "7" turns "25" into "257".
        // A non-numeric label would throw NumberFormatException.
        int number = Integer.parseInt(this.view.getText().toString());
        String maxValue = this.budget.maxValueInput.getText().toString();
        this.budget.maxValueInput.setText(maxValue + number);
    }

    private final TextView view;
    
}
