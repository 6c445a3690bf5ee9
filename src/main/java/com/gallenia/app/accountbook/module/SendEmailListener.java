/*
 * Starts an ACTION_SENDTO intent with a mailto URI built from the app_email string resource, so a
 * mail app can write a message to that address.
 */
package com.gallenia.app.accountbook.module;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.gallenia.app.accountbook.R;

/**
 * 发送邮件
 */
final class SendEmailListener implements OnClickListener {

	final SystemSettings owner;

	SendEmailListener(SystemSettings settings) {
		owner = settings;
	}

	@Override
	public final void onClick(View v) {
		Uri email = Uri.parse("mailto:"
				+ owner.getResources().getString(R.string.app_email));
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, email);
		owner.startActivity(intent);
	}
}
