package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

/**
 * Deletes every record of the type first, then the type row in dbHelper and its budgets in typeDb.
 */
final class OutlayTypeDeleteConfirmListener implements View.OnClickListener
{
	final OutlayTypeDeleteListener listener;
	private final String name;
	private final int id;
	
	OutlayTypeDeleteConfirmListener(OutlayTypeDeleteListener listener, 
			String name, int id)
	{
		this.listener = listener;
		this.name = name;
		this.id = id;
	}

	@Override
	public void onClick(View v)
	{
		// Zero deleted records is normal for an unused type, and both branches then remove the
		// type the same way.
		int effectedRows = listener.adapter.type.dbHelper.deleteRecordsByInoutAndType(1, name);
		if (effectedRows > 0)
		{
			effectedRows = listener.adapter.type.dbHelper.deleteById(
					"type_outlay", this.id);
			if (effectedRows > 0)
			{
				// The budgets in typeDb are removed only after dbHelper has removed the type row.
				listener.adapter.type.typeDb.deleteBudgetsByOutlay(this.id);
				listener.adapter.type.showToast(R.string.alert_type_deletesuccess);
				listener.adapter.type.loadTypes();
			}
			else
			{
				listener.adapter.type.showToast(R.string.alert_type_deletefail);
			}
	    }
		else
		{
			effectedRows = listener.adapter.type.dbHelper.deleteById(
					"type_outlay", this.id);
			
			if (effectedRows > 0)
			{
				listener.adapter.type.typeDb.deleteBudgetsByOutlay(this.id);
				listener.adapter.type.showToast(R.string.alert_type_deletesuccess);
				listener.adapter.type.loadTypes();
			}
			else
			{
				listener.adapter.type.showToast(R.string.alert_type_deletefail);
			}
		}
	}

}
