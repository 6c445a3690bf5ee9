package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * Reloads the record list through owner.loadRecords on click.
 */
final class OutlayRecordLoadListener implements View.OnClickListener
{
	final OutlayRecord owner;
	
	OutlayRecordLoadListener(OutlayRecord owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		this.owner.loadRecords();
	}

}
