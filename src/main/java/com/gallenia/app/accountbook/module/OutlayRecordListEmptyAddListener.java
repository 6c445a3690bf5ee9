package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Opens the add-outlay screen on click and holds no state of its own.
 */
final class OutlayRecordListEmptyAddListener implements View.OnClickListener
{
	final OutlayRecord owner;
	
	OutlayRecordListEmptyAddListener(OutlayRecord owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		OutlayRecord.openAddRecord(this.owner);
	}

}
