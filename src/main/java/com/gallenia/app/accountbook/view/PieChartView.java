/*
 * Draws a pie chart: a grey outline circle and filled wedges taken from a list of maps, each
 * giving a fraction of the circle under "key_item_rate" and a color under "key_item_color".
 * onLayout derives the centre and radius from the view's size and padding, and onDraw reads those
 * fields, so until layout has run the radius is 0. setItems only stores the list, and redrawing is
 * left to the caller.
 */
package com.gallenia.app.accountbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PieChartView extends View {

	private int contentLeft = 0;
	private int contentTop = 0;
	private int contentRight = 0;
	private int contentBottom = 0;
	
	private List items = new ArrayList();
	private Paint paint = new Paint();
	
	private int viewWidth = 0;
	private int viewHeight = 0;
	private int contentWidth = 0;
	private int contentHeight = 0;
	private int centerX = 0;
	private int centerY = 0;
	private int radius = 0;
	private int strokeWidth = 1;
	private int strokeColor = Color.GRAY;
	
	public PieChartView(Context context) {
		super(context);
	}
	
	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PieChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void setItems(List items)
	{
		this.items = items;
	}
	
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		//draw border
		paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.strokeColor);
        paint.setStrokeWidth(this.strokeWidth);
        canvas.drawCircle(centerX, centerY, radius, paint);
        //draw pie
        if (items!=null)
        {
        	paint.setStyle(Paint.Style.FILL);
        	float currentAngle = 0F;
        	float sweepAnge = 0F;
        	for (int i=0;i<items.size();i++)
        	{
        		Map item = (Map) items.get(i);
        		// Unboxing throws NullPointerException if a key is missing and ClassCastException
        		// if its value has another type.
        		double rate = (Double)item.get("key_item_rate");
        		int color = (Integer)item.get("key_item_color");
        		// The last wedge takes whatever angle remains rather than its own rate, closing
        		// rounding gaps: rates 0.3, 0.3, 0.3 sweep 108, 108, then 144 degrees.
        		if (i==items.size()-1)
        		{
        			sweepAnge= 360F-currentAngle;
        		}
        		else
        		{
        			sweepAnge = (float) (rate*360.0);
        		}
        		paint.setColor(color);
        		RectF oval = new RectF(centerX-radius,centerY-radius,centerX+radius,centerY+radius); 
           	    canvas.drawArc(oval, currentAngle, sweepAnge, true, paint);
           	    currentAngle = currentAngle + sweepAnge;
        	}
        }
	}

	protected void onLayout (boolean changed, int left, int top, int right, int bottom)
	{
		viewWidth = right-left;
		viewHeight = bottom-top;
		contentLeft = this.getPaddingLeft();
		contentTop = this.getPaddingTop();
		contentRight = viewWidth-this.getPaddingRight();
		contentBottom = viewHeight-this.getPaddingBottom();
		contentWidth = contentRight-contentLeft;
		contentHeight = contentBottom-contentTop;
		// The centre is the middle of the whole view while the radius fits the padded content, so
		// a 300 by 200 view with 10 px padding gives centre (150, 100) and radius 90.
		centerX = viewWidth/2;
		centerY = viewHeight/2;
		if (contentWidth>contentHeight)
		{
			radius = contentHeight/2;
		}
		else
		{
			radius = contentWidth/2;
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		return super.onTouchEvent(event);
	}
}
