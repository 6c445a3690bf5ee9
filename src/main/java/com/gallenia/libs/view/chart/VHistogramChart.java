/*
 * Bar chart: each row is a filled rectangle from its computed y down to plotBottom, centred on x
 * and two thirds of barMaxWidth wide. The same rectangle is used for child placement and, in
 * hitTest, for touches. The left and right margins keep the outer bars inside the plot, and z does
 * not affect the drawing.
 */
package com.gallenia.libs.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

/***************************************************************
 * 直方图
 * 
 **************************************************************/
/**
 * @see com.gallenia.libs.view.chart.VChartView
 */
@SuppressWarnings("rawtypes")
public class VHistogramChart extends VChartView {

	public VHistogramChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Rect getItemRect(ChartPoint point) {
		// 布局
        int x = point.screenX;
        int y = point.screenY;
        
        // Integer division: a barMaxWidth of 50 gives 16 per side, a bar 32 pixels wide.
        return new Rect(x - barMaxWidth / 3, y, x + barMaxWidth / 3, getPlotBottom());
	}

	@Override
	public final void drawSeries(Canvas canvas, Paint paint, ChartPoint prev,
			ChartPoint point) {
		
		if (point != null) {
            this.paint.setStyle(Paint.Style.FILL); 
            // The paint argument is the same object as this.paint, so the fill style set above
            // applies.
            canvas.drawRect(getItemRect(point), paint);
        }
	}

	@Override
	public final boolean hitTest(MotionEvent event, ChartPoint point) {
		int x = point.screenX;
        int y = point.screenY;
        final float touchX = event.getX();
        final float touchY = event.getY();

        // The touch area is the drawn bar: a third of barMaxWidth either side of x.
        return (touchX >= x - barMaxWidth / 3 && touchX <= x + barMaxWidth / 3
                && touchY >= y && touchY <= getPlotBottom());
	}
	
    /** 返回左侧绘制边距 */
    @Override
    public final int getLeftMargin() {
        // Equal to half a bar, so in category mode the first bar's left edge falls exactly on
        // plotLeft.
        return barMaxWidth / 3;
    }
    
    /** 返回右侧绘制边距 */
    @Override
    public final int getRightMargin() {
        return barMaxWidth / 3;
    }
    
    /** 返回底侧绘制边距 */
    @Override
    public final int getBottomMargin() {
        return 0;
    }
    
    /** 返回顶侧绘制边距 */
    @Override
    public final int getTopMargin() {
        return 0;
    }
}
