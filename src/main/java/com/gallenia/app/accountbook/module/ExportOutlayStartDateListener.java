/*
 * Opens ExportOutlay's date picker for the start date, passing startCalendar and startDateView
 * with the same pattern as the end-date listener.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class ExportOutlayStartDateListener implements View.OnClickListener {
    final ExportOutlay owner;

    ExportOutlayStartDateListener(ExportOutlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.showDatePickerWithTag("yyyy\u5E74MM\u6708dd\u65E5",
                owner.startCalendar, owner.startDateView);
    }
}
