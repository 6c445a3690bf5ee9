// Stand-in for an outside SDK (stubs/): not the real library, only the members the app calls.
package net.youmi.android.banner;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner: an empty view; with no ad service every request fails, and
 * as no ad ever arrives the banner takes no room.
 */
public class AdView extends View {

	public AdView(Context context, AdSize size) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setAdListener(AdViewLinstener listener) {
		listener.onFailedToReceivedAd(this);
	}
}
