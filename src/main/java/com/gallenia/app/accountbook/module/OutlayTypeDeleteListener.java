/*
 * Asks before deleting an outlay type, warning how many records use it.
 * OutlayTypeDeleteConfirmListener carries out the deletion with the type's name and id.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

import java.util.Map;

final class OutlayTypeDeleteListener implements View.OnClickListener
{
	final OutlayTypeListAdapter adapter;
	private final Map<String, Object> map;
	
	OutlayTypeDeleteListener(OutlayTypeListAdapter adapter, Map<String, Object> map)
	{
		this.adapter = adapter;
		this.map = map;
	}

	@Override
	public void onClick(View v)
	{
		final int id = (Integer)map.get("Item_Id");
		final String name = (String)map.get("Item_Type");
		// The count uses the same inout value 1 that the confirm step deletes by.
		int records = adapter.type.dbHelper.countRecordsByInoutAndType(1, name);
		
		String msg = adapter.type.getResources().getString(R.string.alert_type_isdelete);
		if (records > 0)
		{
			String msg1 = adapter.type.getResources().getString(R.string.alert_type_isdelete1);
			String msg2 = adapter.type.getResources().getString(R.string.alert_type_isdelete2);
			// When records exist, the message includes their count; for example, 5 records gives
			// msg1 + "5" + msg2. Otherwise the plain question is shown.
			msg = msg1 + records + msg2;
		}
		adapter.type.showConfirm(v, msg, 
				new OutlayTypeDeleteConfirmListener(this, name, id));
	}

}
