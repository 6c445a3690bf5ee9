/*
 * Scatter chart: each row is a filled circle centred on its computed point, with its radius scaled
 * from z between barMinWidth and barMaxWidth. The item rect and the touch area are the circle's
 * bounding square. Every margin is barMaxWidth, the largest possible radius, so even the biggest
 * circle stays inside the plot.
 */
package com.gallenia.libs.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

/***************************************************************
 * 散点图
 * 
 **************************************************************/
/**
 * @see com.gallenia.libs.view.chart.VChartView
 */
@SuppressWarnings("rawtypes")
public class VDisperseChart extends VChartView {

	public VDisperseChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Rect getItemRect(ChartPoint point) {
		// 布局
        int x = point.screenX;
        int y = point.screenY;
        int radius = point.radius;
        
        // A square of side twice the radius, centred on the point; onLayout widens it further if
        // the child view is larger.
        return new Rect(x - radius, y - radius, x + radius, y + radius);
	}

	@Override
	public final void drawSeries(Canvas canvas, Paint paint, ChartPoint prev,
			ChartPoint point) {
		
		if (point != null) {
            // this.paint is the same object onDraw passes in, so the item color set there is kept.
            this.paint.setStyle(Paint.Style.FILL); 
            canvas.drawCircle(point.screenX, point.screenY, point.radius, this.paint);
        }
	}

	@Override
	public final boolean hitTest(MotionEvent event, ChartPoint point) {
		int x = point.screenX;
        int y = point.screenY;
        int radius = point.radius;
        final float touchX = event.getX();
        final float touchY = event.getY();

        // Tests the square, so touches in its corners outside the circle also select the item.
        return (touchX >= x - radius && touchX <= x + radius
                && touchY >= y - radius && touchY <= y + radius);
	}

    /** 返回左侧绘制边距 */
    @Override
    public final int getLeftMargin() {
        return barMaxWidth;
    }
    
    /** 返回右侧绘制边距 */
    @Override
    public final int getRightMargin() {
        return barMaxWidth;
    }
    
    /** 返回底侧绘制边距 */
    @Override
    public final int getBottomMargin() {
        return barMaxWidth;
    }
    
    /** 返回顶侧绘制边距 */
    @Override
    public final int getTopMargin() {
        return barMaxWidth;
    }
    
}
