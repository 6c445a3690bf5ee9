/*
 * Adds a new outlay type from the trimmed text input once two checks have passed.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

final class OutlayTypeAddListener implements View.OnClickListener
{
	final OutlayType type;
	
	OutlayTypeAddListener(OutlayType type)
	{
		this.type = type;
	}
	
	@Override
	public void onClick(View v)
	{
		String outlayType = type.typeInput.getText().toString().trim();
        // Blank input, including input of only spaces, is rejected. A name already counted in
        // type_outlay shows the exists toast, so no duplicate is inserted.
        if (outlayType.length() == 0)
        {
        	type.showToast(R.string.alert_outlaytype_typenotnull);
        }
        else if (type.dbHelper.countTypeByName("type_outlay", outlayType) > 0)
        {
        	type.showToast(R.string.alert_outlaytype_typeexists);
        }
        else
        {
        	long id = type.dbHelper.insertType("type_outlay", outlayType);
        	// insertType reports success as a positive id; the input is then cleared and the list
        	// reloaded.
        	if (id > 0)
        	{
        		type.showToast(R.string.alert_outlaytype_addtypesuccess);
        		type.typeInput.setText("");
        		type.loadTypes();
        	}
        	else
        	{
        		type.showToast(R.string.alert_outlaytype_fail);
        	}
        }
	}

}
