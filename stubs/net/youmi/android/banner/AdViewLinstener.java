// Stand-in for an outside SDK (stubs/): not the real library, only the members the app calls.
package net.youmi.android.banner;

/**
 * Stand-in for the ad SDK's banner listener (the name is spelled as the app calls it).
 */
public interface AdViewLinstener {

	void onReceivedAd(AdView adView);

	void onSwitchedAd(AdView adView);

	void onFailedToReceivedAd(AdView adView);
}
