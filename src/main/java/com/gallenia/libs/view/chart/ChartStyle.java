package com.gallenia.libs.view.chart;

import android.graphics.Color;
import android.view.Gravity;

/**
 * 图表外观属性类
 */
public final class ChartStyle {

    /**
     * Size and colour fields are plain ints. The colour fields hold packed ARGB values such as
     * Color.BLACK, not resource ids.
     */
    protected int xLabelSize = 18;

    protected int xLabelColor = Color.BLACK;

    protected int yLabelSize = 18;

    protected int yLabelColor = Color.BLACK;

    protected int xScaleSize = 16;

    protected int xScaleColor = Color.BLACK;

    protected int yScaleSize = 16;

    protected int yScaleColor = Color.BLACK;

    /**
     * These are placeholder axis labels that are shown until code in this package replaces them.
     */
    protected String xAxisLabel = "X坐标";

    protected String yAxisLabel = "Y坐标";

    /**
     * This class has no setters. Because the class is final and the fields are protected, only
     * code in this package can change these values after construction.
     */
    protected boolean horizontalGridEnabled = true;

    protected boolean verticalGridEnabled = false;

    protected int horizontalGridColor = Color.BLACK;

    protected int verticalGridColor = Color.BLACK;

    protected int horizontalGridWidth = 1;

    protected int verticalGridWidth = 1;

    protected String title = "图表的标题";

    protected boolean titleEnabled = false;

    protected int titleSize = 20;

    protected int titleColor = Color.BLACK;

    /**
     * The title's place, as a Gravity: TOP or BOTTOM combinations put it above or below the plot.
     */
    protected int titleGravity = Gravity.TOP;

    protected boolean xAxisEnabled = true;

    protected boolean yAxisEnabled = true;

    protected int xAxisColor = Color.BLACK;

    protected int yAxisColor = Color.BLACK;

    protected int xAxisWidth = 1;

    protected int yAxisWidth = 1;

    /**
     * Gaps in pixels between each axis and its tick labels, with a default of 5. Values of zero or
     * less are not rejected here.
     */
    protected int xTickGap = 5;

    protected int yTickGap = 5;

    /**
     * The format pattern and the decimal count are stored and returned independently. Nothing in
     * this class keeps the two in step.
     */
    protected String xValueFormat = "0.00";

    protected int xValueDecimals = 1;

    protected String yValueFormat = "0.00";

    protected int yValueDecimals = 1;

    /**
     * Division counts of each axis; 0 leaves the chart to work them out from its size.
     */
    protected int xDivisions = 0;

    protected int yDivisions = 0;

    /**
     * 构造方法
     */
    public ChartStyle() {

    }

    /**
     * 是否显示水平网格线
     *
     * @return 如果需要显示水平网格线，则返回true，否则返回false
     */
    public final boolean isHorizontalGridEnabled() {
        // Every getter is final and returns the field as is. String getters hand back the stored
        // reference, which is safe to share because String is immutable.
        return horizontalGridEnabled;
    }

    /**
     * 获取X坐标轴刻度标签文字大小
     *
     * @return X坐标轴刻度标签文字大小
     */
    public final int getXScaleSize() {
        return xScaleSize;
    }

    /**
     * 获取X坐标轴刻度标签文字的颜色
     *
     * @return X坐标轴刻度标签文字的颜色
     */
    public final int getXScaleColor() {
        return xScaleColor;
    }

    /**
     * 获取Y坐标轴刻度标签文字大小
     *
     * @return Y坐标轴刻度标签文字大小
     */
    public final int getYScaleSize() {
        return yScaleSize;
    }

    /**
     * 获取Y坐标轴刻度标签文字的颜色
     *
     * @return Y坐标轴刻度标签文字的颜色
     */
    public final int getYScaleColor() {
        return yScaleColor;
    }

    /**
     * 获取X坐标轴说明文字大小
     *
     * @return X坐标轴说明文字大小
     */
    public final int getXLabelSize() {
        return xLabelSize;
    }

    /**
     * 获取X坐标轴说明文字的颜色
     *
     * @return X坐标轴说明文字的颜色
     */
    public final int getXLabelColor() {
        return xLabelColor;
    }

    /**
     * 获取Y坐标轴说明文字大小
     *
     * @return Y坐标轴说明文字大小
     */
    public final int getYLabelSize() {
        return yLabelSize;
    }

    /**
     * 获取Y坐标轴说明文字的颜色
     *
     * @return Y坐标轴说明文字的颜色
     */
    public final int getYLabelColor() {
        return yLabelColor;
    }

    /**
     * 获取X坐标轴分格数
     *
     * @return X坐标轴分格数
     */
    public final int getXDivisions() {
        return xDivisions;
    }

    /**
     * 获取Y坐标轴分格数
     *
     * @return Y坐标轴分格数
     */
    public final int getYDivisions() {
        return yDivisions;
    }

    /**
     * 获取X坐标轴刻度值格式
     *
     * @return X坐标轴刻度值格式
     */
    public final String getXValueFormat() {
        return xValueFormat;
    }

    /**
     * 获取X坐标轴刻度值展示的小数位数
     *
     * @return X坐标轴刻度值展示的小数位数
     */
    public final int getXValueDecimals() {
        return xValueDecimals;
    }

    /**
     * 获取Y坐标轴刻度值展示的小数位数
     *
     * @return Y坐标轴刻度值展示的小数位数
     */
    public final int getYValueDecimals() {
        return yValueDecimals;
    }

    /**
     * 获取Y坐标轴刻度值格式
     *
     * @return Y坐标轴刻度值格式
     */
    public final String getYValueFormat() {
        return yValueFormat;
    }

    /**
     * 是否显示图表标题
     *
     * @return 如果需要显示图表标题，则返回true，否则返回false
     */
    public final boolean isTitleEnabled() {
        return titleEnabled;
    }

    /**
     * 获取图表标题
     *
     * @return 图表标题
     */
    public final String getTitle() {
        return title;
    }

    /**
     * 获取图表标题字体大小
     *
     * @return 图表标题字体大小
     */
    public final int getTitleSize() {
        return titleSize;
    }

    /**
     * 获取图表标题字体颜色
     *
     * @return 图表标题字体颜色
     */
    public final int getTitleColor() {
        return titleColor;
    }

    /**
     * 获取图表标题位置
     *
     * @return 图表标题位置
     */
    public final int getTitleGravity() {
        return titleGravity;
    }

    /**
     * 获取X坐标轴与刻度标签的间距
     *
     * @return X坐标轴与刻度标签的间距
     */
    public final int getXTickGap() {
        return xTickGap;
    }

    /**
     * 获取Y坐标轴与刻度标签的间距
     *
     * @return Y坐标轴与刻度标签的间距
     */
    public final int getYTickGap() {
        return yTickGap;
    }

    /**
     * 获取X坐标轴颜色
     *
     * @return X坐标轴颜色
     */
    public final int getXAxisColor() {
        return xAxisColor;
    }

    /**
     * 获取X坐标轴宽度
     *
     * @return X坐标轴宽度
     */
    public final int getXAxisWidth() {
        return xAxisWidth;
    }

    /**
     * 获取Y坐标轴颜色
     *
     * @return Y坐标轴颜色
     */
    public final int getYAxisColor() {
        return yAxisColor;
    }

    /**
     * 获取Y坐标轴宽度
     *
     * @return Y坐标轴宽度
     */
    public final int getYAxisWidth() {
        return yAxisWidth;
    }

    /**
     * 是否显示X坐标轴
     *
     * @return 如果需要显示X坐标轴，则返回true，否则返回false
     */
    public final boolean isXAxisEnabled() {
        return xAxisEnabled;
    }

    /**
     * 是否显示Y坐标轴
     *
     * @return 如果需要显示Y坐标轴，则返回true，否则返回false
     */
    public final boolean isYAxisEnabled() {
        return yAxisEnabled;
    }

    /**
     * 获取X坐标轴标签
     *
     * @return X坐标轴标签
     */
    public final String getXAxisLabel() {
        return xAxisLabel;
    }

    /**
     * 获取Y坐标轴标签
     *
     * @return Y坐标轴标签
     */
    public final String getYAxisLabel() {
        return yAxisLabel;
    }

    /**
     * 获取垂直网格线的颜色
     *
     * @return 垂直网格线的颜色
     */
    public final int getVerticalGridColor() {
        return verticalGridColor;
    }

    /**
     * 获取垂直网格线的宽度
     *
     * @return 垂直网格线的宽度
     */
    public final int getVerticalGridWidth() {
        return verticalGridWidth;
    }

    /**
     * 获取水平网格线的颜色
     *
     * @return 水平网格线的颜色
     */
    public final int getHorizontalGridColor() {
        return horizontalGridColor;
    }

    /**
     * 获取水平网格线的宽度
     *
     * @return 水平网格线的宽度
     */
    public final int getHorizontalGridWidth() {
        return horizontalGridWidth;
    }

    /**
     * 是否显示垂直网格线
     *
     * @return 如果需要显示垂直网格线，则返回true，否则返回false
     */
    public final boolean isVerticalGridEnabled() {
        return verticalGridEnabled;
    }

}
