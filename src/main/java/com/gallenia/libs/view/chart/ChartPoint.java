/*
 * Holds one item's screen position in pixels, filled by VChartView.computePoint. radius carries
 * the z-scaled size, which the scatter chart uses as its circle radius.
 */
package com.gallenia.libs.view.chart;

/***************************************************************
 * 坐标点对象
 * 
 **************************************************************/
final class ChartPoint {
    public int screenX = 0;
    public int screenY = 0;
    public int radius = 0;
    
    /** 构造 */
    public ChartPoint() {
        
    }
    
    /** 构造 */
    public ChartPoint(final int x, final int y, final int r) {
        this.screenX = x;
        this.screenY = y;
        this.radius = r;
    }
}
