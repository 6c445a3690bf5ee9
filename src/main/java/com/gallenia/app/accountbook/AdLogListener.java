/*
 * Logs the three banner-ad events, a failed request, a successful request and a banner switch, to
 * the "YoumiSample" log tag. It does nothing else.
 */
package com.gallenia.app.accountbook;

import android.util.Log;

import net.youmi.android.banner.AdView;
import net.youmi.android.banner.AdViewLinstener;

final class AdLogListener implements AdViewLinstener {
	final MetroHome metroHome;

	AdLogListener(MetroHome metroHome) {
		this.metroHome = metroHome;
	}

	@Override
	public final void onFailedToReceivedAd(AdView adView) {
		Log.i("YoumiSample", "请求广告失败");
	}

	@Override
	public final void onReceivedAd(AdView adView) {
		Log.i("YoumiSample", "请求广告成功");
	}

	@Override
	public final void onSwitchedAd(AdView adView) {
		Log.i("YoumiSample", "广告条切换");
	}
}
