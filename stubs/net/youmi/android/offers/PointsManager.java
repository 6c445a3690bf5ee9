// Stand-in for an outside SDK (stubs/): not the real library, only the members the app calls.
package net.youmi.android.offers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the offers SDK's points account: a real balance kept in SharedPreferences, starting
 * at 0. Only awardPoints adds; spendPoints refuses when the balance is short. Registered listeners
 * hear every change.
 */
public class PointsManager {

	private static final List<PointsChangeNotify> notifies = new ArrayList<PointsChangeNotify>();

	private final SharedPreferences store;

	private PointsManager(Context context) {
		store = context.getSharedPreferences("points", Context.MODE_PRIVATE);
	}

	public static PointsManager getInstance(Context context) {
		return new PointsManager(context.getApplicationContext());
	}

	public int queryPoints() {
		return store.getInt("balance", 0);
	}

	public boolean awardPoints(int points) {
		return setBalance(queryPoints() + points);
	}

	public boolean spendPoints(int points) {
		int balance = queryPoints();
		return points <= balance && setBalance(balance - points);
	}

	public void registerNotify(PointsChangeNotify notify) {
		notifies.add(notify);
	}

	public void unRegisterNotify(PointsChangeNotify notify) {
		notifies.remove(notify);
	}

	private boolean setBalance(int balance) {
		store.edit().putInt("balance", balance).commit();
		for (PointsChangeNotify notify : new ArrayList<PointsChangeNotify>(notifies)) {
			notify.onPointBalanceChange(balance);
		}
		return true;
	}
}
