/*
 * Adds a new income type typed on the AddOrEditRecord screen: the trimmed name is rejected when
 * empty or already in the type_income table, otherwise it is inserted into the table.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.gallenia.app.accountbook.R;

final class AddIncomeTypeListener implements OnClickListener {

	final AddOrEditRecord owner;

	private final EditText input;

	AddIncomeTypeListener(AddOrEditRecord record, EditText input) {
		owner = record;
		this.input = input;
	}

	@Override
	public final void onClick(View v) {
		String typeName = input.getText().toString().trim();
		if (typeName.length() == 0) {
			owner.showToast(R.string.alert_record_typenotnull);
		} else if (owner.database
				.countTypeByName("type_income", typeName) > 0) {
			owner.showToast(R.string.alert_record_typeexists);
		} else if (owner.database
				.insertType("type_income", typeName) > 0) {
			// The in-memory list changes only after the insert returns a positive id, which keeps
			// incomeTypes in step with the table. The input is then cleared and the adapter
			// redrawn.
			owner.incomeTypes.add(typeName);
			input.setText("");
			owner.incomeAdapter.notifyDataSetChanged();
		} else {
			owner.showToast(R.string.alert_record_addfail);
		}
	}
}
