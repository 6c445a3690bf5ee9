/*
 * Turns gestures on a LineChartView into selection changes: a long press selects the nearest item
 * through LineChartView's static helper, and a single tap cancels the selection and lets the
 * parent intercept touches again. Fling and scroll only log and report the event as not handled.
 */
package com.gallenia.app.accountbook.view;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class LineChartGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final LineChartView chart;

	LineChartGestureListener(LineChartView chart)
	{
		this.chart = chart;
	}

	/**
	 * Returning true makes GestureDetector report the down event as consumed, and the later
	 * callbacks of the gesture build on that down event.
	 */
	public final boolean onDown(MotionEvent event) {
		Log.v("DevLog","onDown");
		return true;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		Log.v("DevLog","onFling");
		return false;
	}

	public final void onLongPress(MotionEvent event) {
		Log.v("DevLog","onLongPress");
		LineChartView.selectNearestItem(chart,event);
		// When selectNearestItem returns true, the parent is told not to intercept, so the following
		// moves stay with the chart rather than a scrolling container.
		if(LineChartView.selectNearestItem(chart,event))
		{
			chart.getParent().requestDisallowInterceptTouchEvent(true);
		}
		else
		{
			chart.getParent().requestDisallowInterceptTouchEvent(false);
		}
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		Log.v("DevLog","onScroll");
		return false;
	}

	public final void onShowPress(MotionEvent event) {
		
	}

	public final boolean onSingleTapUp(MotionEvent event) {
		Log.v("DevLog","onSingleTapUp");
		LineChartView.cancelSelection(chart);
		chart.getParent().requestDisallowInterceptTouchEvent(false);
		return false;
	}

}
