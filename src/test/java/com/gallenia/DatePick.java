package com.gallenia;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test help: picks a date the way a user does, in the picker that a date field opens. */
public final class DatePick {

	/** Taps the field, sets its picker to the date (month from 0) and presses OK. */
	public static void pick(View field, int year, int month, int dayOfMonth) {
		field.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, dayOfMonth);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}
}
