package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.AppConfig;

/**
 * Shows child 1 and persists it under key_outlay_styleindex, keeping AppConfig.outlayStyleIndex equal
 * to the stored value.
 */
final class OutlayRecordSetGridStyleListener implements View.OnClickListener
{
	final OutlayRecord owner;
	
	OutlayRecordSetGridStyleListener(OutlayRecord owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		AppConfig.outlayStyleIndex = 1;
		AccountBook.getStore(owner).putInt("key_outlay_styleindex", AppConfig.outlayStyleIndex);
		owner.viewSwitcher.setDisplayedChild(AppConfig.outlayStyleIndex);
	}

}
