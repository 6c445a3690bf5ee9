// Stand-in for an outside SDK (stubs/): not the real library, only the members the app calls.
package net.youmi.android.offers;

/**
 * Stand-in for the offers SDK's points listener.
 */
public interface PointsChangeNotify {

	void onPointBalanceChange(int balance);
}
