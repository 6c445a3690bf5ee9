/*
 * Confirms deletion of the record shown in the detail popup. It deletes the record by id, reloads
 * the list only when a row was removed, and shows a success or failure toast.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.model.IncomeRecordItem;

final class OutlayRecordDeleteConfirmListener implements
		View.OnClickListener
{
	final OutlayRecord owner;
	private final IncomeRecordItem entity;
	
	OutlayRecordDeleteConfirmListener(OutlayRecord owner, IncomeRecordItem entity)
	{
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public void onClick(View v)
	{
		int id = this.entity.getId();
		
		int effected = this.owner.dbHelper.deleteRecord(id);
		if (effected > 0)
		{
			this.owner.showToast(R.string.alert_record_deletesuccess);
			this.owner.loadRecords();
		}
		else
		{
			this.owner.showToast(R.string.alert_record_deletefail);
		}
		
		// The popup closes whether or not the delete succeeded.
		this.owner.detailPopup.dismiss();
	}

}
