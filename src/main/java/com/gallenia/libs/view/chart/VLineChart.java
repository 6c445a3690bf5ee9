/*
 * Line chart: drawSeries joins each row's point to the previous row's with a 5 pixel line, so the
 * first row draws nothing by itself. getItemRect returns null, which stops onMeasure and onLayout
 * at the first child, so the adapter's views are not placed. hitTest is always false, so touches
 * never select a row.
 */
package com.gallenia.libs.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

/***************************************************************
 * 折线曲线图表
 * 
 **************************************************************/
/**
 * @see com.gallenia.libs.view.chart.VChartView
 */
@SuppressWarnings("rawtypes")
public class VLineChart extends VChartView { 

	public VLineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    public final Rect getItemRect(ChartPoint point) {
        return null;
    }

    @Override
    public final void drawSeries(Canvas canvas, Paint paint, ChartPoint prev,
            ChartPoint point) {
        // Sets the width on the shared paint; each grid and axis line in VChartView sets its own
        // width before drawing.
        paint.setStrokeWidth(5f);
        
        if (prev != null && point != null) {
            canvas.drawLine(prev.screenX, prev.screenY, 
                    point.screenX, point.screenY, paint);
        }
    }

    @Override
    public final boolean hitTest(MotionEvent event, ChartPoint point) {
        return false;
    }
    
    /** 返回左侧绘制边距 */
    @Override
    public final int getLeftMargin() {
        // Zero margins put the first and last points on the plot edges in numeric mode.
        return 0;
    }
    
    /** 返回右侧绘制边距 */
    @Override
    public final int getRightMargin() {
        return 0;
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
