/*
 * Runnable that shakes the MetroView at the group's pressed index, first marking the long press as
 * fired when the group has a secondary listener.
 */
package com.gallenia.app.accountbook.view;

import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

final class MetroShakeTask implements Runnable {

	final MetroGroup group;

	MetroShakeTask(MetroGroup group)

	{

		this.group = group;

	}

	public final void run() {

		MetroView view = (MetroView) group.items.get(group.pressedIndex);

		if (group.secondaryListener != null) {

			MetroGroup.markLongPressFired(group);

		}

		TranslateAnimation animation = new TranslateAnimation(-5, 5, 0, 0);

		// Three cycles within 1000 ms give about 333 ms per swing.
		animation.setInterpolator(new CycleInterpolator(3));

		animation.setDuration(1000);

		view.startAnimation(animation);

	}

}
