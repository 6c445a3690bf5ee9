package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Opens the add-outlay screen on click and holds no state of its own.
 */
final class OutlayRecordGridEmptyAddListener implements View.OnClickListener
{
	final OutlayRecord owner;
	
	OutlayRecordGridEmptyAddListener(OutlayRecord owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		OutlayRecord.openAddRecord(this.owner);
	}

}
