// Stand-in for an outside SDK (stubs/): not the real library, only the members the app calls.
package net.youmi.android.banner;

/**
 * Stand-in for the ad SDK's banner size.
 */
public class AdSize {

	public static final AdSize SIZE_320x50 = new AdSize();
}
