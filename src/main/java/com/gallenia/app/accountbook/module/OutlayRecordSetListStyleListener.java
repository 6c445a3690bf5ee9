package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;

/**
 * Shows child 0 and persists it under key_outlay_styleindex, keeping AppConfig.outlayStyleIndex equal
 * to the stored value.
 */
final class OutlayRecordSetListStyleListener implements View.OnClickListener
{
	final OutlayRecord owner;
	
	OutlayRecordSetListStyleListener(OutlayRecord owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		AppConfig.outlayStyleIndex = 0;
		AccountBook.getStore(owner).putInt("key_outlay_styleindex", AppConfig.outlayStyleIndex);
		owner.viewSwitcher.setDisplayedChild(AppConfig.outlayStyleIndex);
	}

}
