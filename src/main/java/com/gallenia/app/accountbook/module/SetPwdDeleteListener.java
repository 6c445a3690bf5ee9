/*
 * Asks for confirmation before removing the password; SetPwdDeleteConfirmListener carries out the
 * removal.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

final class SetPwdDeleteListener implements View.OnClickListener
{
	final SetPwdPage page;
	
	SetPwdDeleteListener(SetPwdPage page)
	{
		this.page = page;
	}
	
	@Override
	public void onClick(View v)
	{
		page.showConfirmById(v, R.string.alert_setpwd_isdeletepwd, 
				new SetPwdDeleteConfirmListener(this));
	}

}
