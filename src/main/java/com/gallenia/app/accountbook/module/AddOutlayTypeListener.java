/*
 * Adds a new outlay type typed in the wish editor: the trimmed name is refused when empty or
 * already in type_outlay, otherwise it is inserted through the owner's outlayTypeDao.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.gallenia.app.accountbook.R;

final class AddOutlayTypeListener implements OnClickListener {

	final WishList owner;

	private final EditText input;

	AddOutlayTypeListener(WishList list, EditText input) {
		owner = list;
		this.input = input;
	}

	@Override
	public final void onClick(View v) {
		String typeName = input.getText().toString().trim();
		if (typeName.length() == 0) {
			owner.showToast(R.string.alert_record_typenotnull);
		} else if (owner.outlayTypeDao
				.countTypeByName("type_outlay", typeName) > 0) {
			owner.showToast(R.string.alert_record_typeexists);
		} else if (owner.outlayTypeDao
				.insertType("type_outlay", typeName) > 0) {
			// The list changes only after a positive insert id, which keeps typeNames in step with
			// the table. The input is then cleared and typeAdapter notified so the popup shows the
			// new name.
			owner.typeNames.add(typeName);
			input.setText("");
			owner.typeAdapter.notifyDataSetChanged();
		} else {
			owner.showToast(R.string.alert_record_addfail);
		}
	}
}
