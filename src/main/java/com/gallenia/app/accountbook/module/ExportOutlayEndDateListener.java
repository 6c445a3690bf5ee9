/*
 * Opens ExportOutlay's date picker for the end date, passing endCalendar and endDateView with the
 * same pattern the start-date listener uses.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class ExportOutlayEndDateListener implements View.OnClickListener {
    final ExportOutlay owner;

    ExportOutlayEndDateListener(ExportOutlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.showDatePickerWithTag("yyyy\u5E74MM\u6708dd\u65E5",
                owner.endCalendar, owner.endDateView);
    }
}
