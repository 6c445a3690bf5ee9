/*
 * Handles the daily sign-in tap. The store keeps a boolean keyed by today's date formatted as
 * yyyyMMdd, so only the first tap of a day awards one point, sets that flag and shows the signed
 * label.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.AccountBook;
import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.util.DateUtil;

import java.util.Calendar;

import net.youmi.android.offers.PointsManager;

final class MyHomeSignInListener implements View.OnClickListener
{
	final MyHome home;
	
	MyHomeSignInListener(MyHome home)
	{
		this.home = home;
	}
	
	@Override
	public void onClick(View v)
	{
		String today = DateUtil.formatCalendar(Calendar.getInstance(), "yyyyMMdd");
		
		boolean isSaved = AccountBook.getStore(this.home).getBoolean(today, false);
		
		if (!isSaved)
		{
			PointsManager.getInstance(this.home).awardPoints(1);
			AccountBook.getStore(this.home).putBoolean(today, true);
			this.home.signText.setText(R.string.myhome_txt_signed);
		}
		else
		{
			// Any later tap on the same day only shows a toast.
			this.home.showSignedToast();
		}
	}

}
