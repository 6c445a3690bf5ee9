/*
 * Opens the edit screen for the record shown in the detail popup.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gallenia.app.accountbook.model.IncomeRecordItem;

final class OutlayRecordEditListener implements View.OnClickListener
{
	final OutlayRecord owner;
	private final IncomeRecordItem entity;
	
	OutlayRecordEditListener(OutlayRecord owner, IncomeRecordItem entity)
	{
		this.owner = owner;
		this.entity = entity;
	}
	
	@Override
	public void onClick(View v)
	{
		// The popup is closed first; then AddOrEditRecord receives record type 1 and this record's
		// id under the two extra keys.
		this.owner.detailPopup.dismiss();
		
		Intent intent = new Intent(this.owner, AddOrEditRecord.class);
		Bundle data = new Bundle();
		data.putInt("key_extra_recordtype", 1);
		data.putInt("extra_key_recordid", this.entity.getId());
		intent.putExtras(data);
		
		this.owner.startActivity(intent);
	}

}
