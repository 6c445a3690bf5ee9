/*
 * Opens the detail popup for one record of a day row. It passes the tapped sub-row as the view
 * argument, where the grid passes owner.gridList.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.model.IncomeRecordItem;

final class OutlayRecordSubItemClickListener implements View.OnClickListener
{
	final OutlayRecordListAdapter adapter;
	private final IncomeRecordItem entity;
	
	OutlayRecordSubItemClickListener(OutlayRecordListAdapter adapter, IncomeRecordItem entity)
	{
		this.adapter = adapter;
		this.entity = entity;
	}
	
	@Override
	public void onClick(View v)
	{
		OutlayRecord.showRecordDetail(adapter.owner, v, entity);
	}

}
