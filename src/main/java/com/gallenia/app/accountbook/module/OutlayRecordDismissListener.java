/*
 * Closes the owner's record detail popup on click and leaves the records untouched.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

final class OutlayRecordDismissListener implements View.OnClickListener
{
	final OutlayRecord owner;
	
	OutlayRecordDismissListener(OutlayRecord owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		this.owner.detailPopup.dismiss();
	}

}
