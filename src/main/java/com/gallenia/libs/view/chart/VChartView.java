/*
 * Abstract chart container that draws rows from a ChartAdapter on a shared coordinate system and
 * hosts one adapter view per row as a child. reloadData, called from the adapter's
 * notifyDataSetChanged, syncs the children and caches the min and max of each axis. Until it has
 * run maxY is null, and onLayout and onDraw do nothing. onLayout turns padding, label sizes and
 * those extremes into the plot rectangle, bar widths, steps, scales and origins. computePoint then
 * maps each row to pixels for drawing, measuring, child placement and touch tests, while
 * subclasses supply item rects, drawing, hit tests and margins.
 */
package com.gallenia.libs.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

/***************************************************************
 * 图表渲染基类
 * 
 **************************************************************/
/**
 * @see android.widget.LinearLayout
 */
@SuppressWarnings("rawtypes")
public abstract class VChartView extends LinearLayout implements View.OnTouchListener  {
    /**
     * Each chart keeps its own bar widths and steps; its onLayout pass sets them.
     */
    protected int barMaxWidth = 70;
    /**
     * barMaxWidth and barMinWidth bound the z-scaled size in computePoint; subclasses also use
     * them for margins and bar widths.
     */
    protected int barMinWidth = 30;
    /**
     * Pixel spacing between grid lines and ticks, and between items on a non-numeric axis.
     */
    protected double xStep = 30.;
    protected double yStep = 30.;
    
    protected ChartCallback listener = null;
    protected ChartAdapter adapter = null;
    /**
     * Views returned by adapter.getView, with index i holding row i. reloadData keeps its size
     * equal to the adapter count and adds each view as a child in the same order, which onMeasure
     * relies on.
     */
    private ArrayList childViews = new ArrayList();
    
    /**
     * Extremes cached by reloadData; maxY staying null marks that no data has been loaded yet.
     */
    protected ChartValue maxX = null;
    protected ChartValue minX = null;
    protected ChartValue maxY = null;
    protected ChartValue minY = null;
    protected ChartValue maxZ = null;
    protected ChartValue minZ = null;
    
    /**
     * Plot rectangle in view pixels, set in onLayout; y grows downward, so plotBottom is larger
     * than plotTop.
     */
    protected int plotLeft = 0;
    protected int plotRight = 0;
    protected int plotBottom = 0;
    protected int plotTop = 0;
    
    protected Paint paint = new Paint();
    /**
     * Index of the touched item, or -1 for none. onDraw paints it with pressedColor while pressed
     * and with highlightColor after release.
     */
    protected int selectedIndex = -1;
    protected int defaultColor = 0x33000000;
    protected int highlightColor = 0x99000000;
    protected int pressedColor = 0x99000000;
    /**
     * Number of child views made by the previous reloadData, used to decide whether to rebind,
     * remove or add views.
     */
    protected int lastCount = 0;
    
    /**
     * When true, a released or cancelled selection stays highlighted instead of being reset to -1.
     */
    protected boolean keepSelection = false;
    protected boolean pressed = false;
    
    /**
     * Scales are pixels per data unit, and origins are the data value at the plot's left and
     * bottom edges. onLayout sets them; computePoint and the axis labels read them.
     */
    protected double xScale = 1.0;
    protected double yScale = 1.0;
    protected int xOrigin = 0;
    protected int yOrigin = 0;
    /**
     * Grid line counts, taken from style when positive and otherwise derived from the plot size in
     * onLayout.
     */
    protected int xDivisions = 0;
    protected int yDivisions = 0;
    
    protected ChartStyle style = new ChartStyle();
    
	public VChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
        // The view listens to its own touches so onTouch can hit-test items.
        setOnTouchListener(this);
	}
	
    /**
     * 测量文字高度
     * @param paint
     * @param textSize
     * @return
     */
    private static int measureTextHeight(Paint paint, float textSize) {
        // Sets the size on the passed paint as a side effect, so a caller sharing that paint keeps
        // this size afterwards.
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height, rounded up.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }
    
    /**
     * 测量文字宽度
     * @param paint
     * @param text
     * @param textSize
     * @return
     */
    private static int measureTextWidth(Paint paint, String text, int textSize) {
        paint.setTextSize(textSize);
        return (int) paint.measureText(text);
    }
	
    /**
     * 对应index的图表点
     * @param index
     * @return
     */
    private ChartPoint computePoint(int index) {
        // Every value here comes from fields that onLayout sets, so calls made before the first
        // layout use their initial values.
        ChartValue value;

        int x = 0;
        value = adapter.getXValue(index);
        if (maxX.isNumeric()) {
            // E.g. an x range of 10..30, a measured width of 200 and margins of 20 give xScale 8
            // and xOrigin 7, so 10 lands at plotLeft + 24 and 30 at plotLeft + 184.
            x = (int)((value.getIntValue() - xOrigin) * xScale + plotLeft);
        } else {
            // Non-numeric x places items in row order, xStep apart, starting one left margin
            // inside the plot.
            x = (int)(plotLeft + getLeftMargin() + xStep * index);
        }
        
        int y = 0;
        value = adapter.getYValue(index);
        if (maxY.isNumeric()) {
            // With a y range of 10..30, onLayout gives yOrigin 0 and a scale of a quarter of the
            // plot height per 10 units. So 10 sits a quarter of the way up and 30 three quarters
            // up, and the data fills the middle half.
            y = (int)(plotBottom - (value.getIntValue() - yOrigin) * yScale);
        } else {
            // Non-numeric y stacks items upward from the bottom margin, yStep apart.
            y = (int)(plotBottom - getBottomMargin() - index * yStep);
        }
        
        int z = 0;
        value = adapter.getZValue(index);
        // This compares references. When all z values are equal, are not Integers or are absent,
        // min and max are the same first element and the size is barMaxWidth. Otherwise the size
        // scales linearly; e.g. z 0..10 with widths 30..70 gives 50 for 5.
        z = (maxZ != minZ) ?  (int) ((value.getIntValue() - minZ.getIntValue()) 
                                    / (float) (maxZ.getIntValue() - minZ.getIntValue())
                                    * (barMaxWidth - barMinWidth))
                + barMinWidth : barMaxWidth;
        
        return new ChartPoint(x, y, z);
    }
    
    /**
     * 绘制引导轴线
     * @param canvas
     */
    private void drawAxes(Canvas canvas) {
        // yDivisions + 1 horizontal lines, yStep apart, counted up from plotBottom.
        if (style.isHorizontalGridEnabled()) {
            paint.setColor(style.getHorizontalGridColor());
            paint.setStrokeWidth(style.getHorizontalGridWidth());
            
            for (int i = 0; i < yDivisions + 1; ++i) {
                int y = (int)(plotBottom - yStep * i);
                canvas.drawLine(plotLeft, y, plotRight, y, paint);
            }
        }
        
        if (style.isYAxisEnabled()) {
            paint.setStrokeWidth(style.getYAxisWidth());
            paint.setColor(style.getYAxisColor());
            
            // 绘制垂直
            canvas.drawLine(plotLeft, plotBottom, plotLeft, plotTop, paint);
            
            String text;
            
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(style.getYScaleSize());
            paint.setColor(style.getYScaleColor());
            
            int x, y;
            // Half the label height moves each baseline down so the text sits roughly centred on
            // its grid line.
            int offset = measureTextHeight(paint, style.getYScaleSize()) / 2;
            
            for (int i = 0; i < yDivisions + 1; ++i) {
                y = (int)(plotBottom - yStep * i);
                
                // y only decreases, so the first line above plotTop ends the labels.
                if (y < plotTop) {
                    break;
                }
                
                if (minY.isNumeric()) {
                    DecimalFormat format;
                    // Label i is the value at line i, the inverse of the y mapping in computePoint:
                    // yOrigin plus i times 2 / yDivisions of the data range, then divided by
                    // getYValueDecimals and formatted. E.g. min 10, max 30 on 4 divisions gives
                    // yOrigin 0 and labels 0, 10, 20, 30, 40.
                    double value = 
                            maxY.getIntValue() - minY.getIntValue();
                    value = yOrigin + i * 2.0 * value / yDivisions;
                    
                    format = new DecimalFormat(style.getYValueFormat());
                    value = value / style.getYValueDecimals();                 
                    
                    text = format.format(value);
                } else {
                    // Category labels show the y value of row i; divisions past the last row get
                    // an empty label.
                    text = (i <= adapter.getCount() - 1) ? adapter.getYValue(i).getString() : "";
                }
                
                // Labels are right-aligned and end getYTickGap pixels left of the axis.
                canvas.drawText(text, plotLeft - style.getYTickGap(), y + offset, paint);
            }

            paint.setTextSize(style.getYLabelSize());
            paint.setColor(style.getYLabelColor());
            // 计算绘制文字位置
            text = style.getYAxisLabel();
            // Alignment is still RIGHT, so the label ends at this x and therefore starts at the
            // left padding.
            x = getPaddingLeft() + measureTextWidth(paint, text, style.getYLabelSize());
            y = plotTop;
            canvas.drawText(text, x, y, paint);
        }
    }
    
    /** 返回绘图水平底边 */
    public final int getPlotBottom() {
        return plotBottom;
    }
    
    /** 获得对应元素区域 */
    public abstract Rect getItemRect(ChartPoint point);
    
    /** 绘制图表 */
    public abstract void drawSeries(Canvas canvas, Paint paint, ChartPoint prev, ChartPoint point);
    
    /** 元素点击测试 */
    public abstract boolean hitTest(MotionEvent event, ChartPoint point);
	
    /**
     * Existing children are passed back to getView as convertView, so they are rebound rather than
     * recreated. Views are added or removed only for the difference in count.
     */
    protected final void reloadData() {
        int count = adapter.getCount();
        
        if (lastCount == count) {
            // 如果和原始数量一致, 则替换刷新数据
            for (int i = 0; i < count; ++i) {
                adapter.getView(i, (View) childViews.get(i), this);
            }
        } else if (lastCount > count) {
            // 如果数量减少, 则移除前面多余的子视图
            int variance = lastCount - count;
            for (int i = 0; i < variance; ++i) {
                // Removes from the front. After shrinking from 5 to 3 rows, the old views at
                // positions 2, 3 and 4 remain and are rebound to rows 0, 1 and 2.
                removeView((View) childViews.remove(0));
            }
            
            for (int i = 0; i < count; ++i) {
                adapter.getView(i, (View) childViews.get(i), this);
            }
        } else {
            // 更新原始数据行
            for (int i = 0; i < lastCount; ++i) {
                adapter.getView(i, (View) childViews.get(i), this);
            }
            
            // 添加不足行数
            int variance = count - lastCount;
            
            for (int i = 0; i < variance; ++i) {
                // New rows get a null convertView so the adapter inflates them. Each is appended
                // both to childViews and as a child, keeping the two in the same order.
                View childView = adapter.getView(lastCount + i, null, this);
                childViews.add(childView);
                addView(childView);
            }
        }
        
        lastCount = count;
        
        // The selection is dropped because the index may no longer name the same row.
        selectedIndex = -1;
        // Extremes are read once here from the adapter's lists; computePoint, layout and the
        // labels use these cached values.
        maxX = adapter.getMaxValue("key_value_x");
        minX = adapter.getMinValue("key_value_x");
        maxY = adapter.getMaxValue("key_value_y");
        minY = adapter.getMinValue("key_value_y");
        maxZ = adapter.getMaxValue("key_value_z");
        minZ = adapter.getMinValue("key_value_z");
        invalidate();
    }
    
    /** 返回左侧绘制边距 */
    public abstract int getLeftMargin();
    
    /** 返回右侧绘制边距 */
    public abstract int getRightMargin();
    
    /** 返回底侧绘制边距 */
    public abstract int getBottomMargin();
    
    /** 返回顶侧绘制边距 */
    public abstract int getTopMargin();
    
    /**
     * Draws in layers: the vertical grid, the x axis with its tick and axis labels, then the
     * horizontal grid and y axis through drawAxes, then the title, and last each item through
     * drawSeries, so items sit on top of the grid.
     */
    @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        // Nothing is drawn until reloadData has set the max/min values.
        if (maxY == null) {
            return;
        }
        paint.setAntiAlias(true);
        
        if (style.isVerticalGridEnabled()) {
            int x;
            paint.setColor(style.getVerticalGridColor());
            paint.setStrokeWidth(style.getVerticalGridWidth());
            
            for (int i = 0, limit = xDivisions + 1; i < limit; ++i) {
                // Vertical lines start at plotLeft, xStep apart; the first one past plotRight ends
                // the loop.
                x = (int)(plotLeft + xStep * i);
                
                if (x > plotRight) {
                    break;
                }
                
                canvas.drawLine(x, plotBottom, x, plotTop, paint);
            }
        }

        int x, y;
        if (style.isXAxisEnabled()) {
            paint.setStrokeWidth(style.getXAxisWidth());
            paint.setColor(style.getXAxisColor());
            canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, paint);
            
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(style.getXScaleSize());
            paint.setColor(style.getXScaleColor());
            
            for (int i = 0, limit = xDivisions + 1; i < limit; ++i) {
                String text = "";
                x = (int)(plotLeft + xStep * i);
                
                // Numeric tick labels invert the x mapping: the pixel offset divided by xScale,
                // plus xOrigin. With xStep 50, xScale 8 and xOrigin 7, tick 2 reads 19.5 before
                // division by getXValueDecimals and formatting.
                if (minX.isNumeric()) {
                    DecimalFormat format;
                    double value = xStep * i;
                    format = new DecimalFormat(style.getXValueFormat());
                    value = value / xScale + xOrigin;
                    value = value / style.getXValueDecimals();
                    text = format.format(value);
                } else {
                    // Category ticks show the x value of row i, or nothing past the last row.
                    text = (i <= adapter.getCount() - 1) ? adapter.getXValue(i).getString() : "";
                }
                
                // Tick labels are centred on their line, with baselines one text height plus the
                // tick gap below the axis, the space onLayout reserves under plotBottom.
                y = plotBottom + measureTextHeight(paint, style.getXScaleSize()) 
                        + style.getXTickGap();
                canvas.drawText(text, x, y, paint);
            }
            
            // The axis label shares the tick labels' baseline and is right-aligned to end at
            // plotRight.
            x = plotRight;
            y = plotBottom + measureTextHeight(paint, style.getXScaleSize()) 
                    + style.getXTickGap();
            
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(style.getXLabelSize());
            paint.setColor(style.getXLabelColor());
            
            String text = style.getXAxisLabel();
            canvas.drawText(text, x, y, paint);
        }
        
        drawAxes(canvas);
        
        if (style.isTitleEnabled()) {
            // Only the TOP and BOTTOM combinations listed draw a title; any other value draws none.
            final int gravity = style.getTitleGravity();
            switch (gravity) {
            case Gravity.TOP:
            case Gravity.TOP | Gravity.LEFT:
            case Gravity.TOP | Gravity.RIGHT:
            case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                int left = plotLeft;
                int right = plotRight;
                
                if (gravity == (Gravity.TOP | Gravity.LEFT)) {
                    paint.setTextAlign(Paint.Align.LEFT);
                    x = plotLeft;
                } else if (gravity == (Gravity.TOP | Gravity.RIGHT)) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    x = plotRight;
                } else {
                    paint.setTextAlign(Paint.Align.CENTER);
                    x = left + (right - left) / 2;
                }
                
                // The title baseline sits one title height above plotTop. measureTextHeight sets
                // the title size itself, so it does not matter that setTextSize comes after it.
                y = plotTop - measureTextHeight(paint, style.getTitleSize());
                paint.setColor(style.getTitleColor());
                paint.setTextSize(style.getTitleSize());
                canvas.drawText(style.getTitle(), x, y, paint);
                
                break;
                
            case Gravity.BOTTOM:
            case Gravity.BOTTOM | Gravity.LEFT:
            case Gravity.BOTTOM | Gravity.RIGHT:
            case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                left = plotLeft;
                final String title = style.getTitle();
                
                if (gravity == (Gravity.BOTTOM | Gravity.LEFT)) {
                    paint.setTextAlign(Paint.Align.LEFT);
                    x = plotLeft;
                } else if (gravity == (Gravity.BOTTOM | Gravity.RIGHT)) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    x = plotRight;
                } else {
                    paint.setTextAlign(Paint.Align.CENTER);
                    x = left + (plotRight - plotLeft) / 2;
                }
                
                paint.setColor(style.getTitleColor());
                paint.setTextSize(style.getTitleSize());
                // A bottom title goes one title height below the tick labels' baseline, matching
                // the extra space onLayout subtracts from plotBottom.
                y = plotBottom + measureTextHeight(paint, style.getXScaleSize()) 
                        + style.getXTickGap();
                y += measureTextHeight(paint, style.getTitleSize());
                canvas.drawText(title, x, y, paint);
                
                break;
                
            default:
                break;
            }
        }
        
        // 渲染绘图
        int count = childViews.size();
        
        // Each item's color is set on the shared paint just before drawSeries receives it.
        for (int i = 0; i < count; ++i) {
            if (selectedIndex == i) {
                if (pressed) {
                    paint.setColor(pressedColor);
                } else {
                    paint.setColor(highlightColor);
                }
            } else {
                paint.setColor(defaultColor);
            }
            
            ChartPoint point = computePoint(i);
            
            // The first item gets no previous point, and every later item gets the point of item
            // i-1, so line charts draw one segment per neighbouring pair.
            if (i == 0) {
                if (count >= i + 1 && count - 1 >= i + 1) {
                    computePoint(i + 1);
                    drawSeries(canvas, paint, null, point);
                } else {
                    drawSeries(canvas, paint, null, point);
                }
            } else if (i == count - 1) {
                if (i - 1 >= 0) {
                    ChartPoint prev = computePoint(i - 1);
                    drawSeries(canvas, paint, prev, point);
                } else {
                    drawSeries(canvas, paint, null, point);
                }
            } else {
                ChartPoint prev = computePoint(i - 1);
                computePoint(i + 1);
                drawSeries(canvas, paint, prev, point);
            }
        }
	}

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {   
        // Plot bounds come from the padding and label sizes. The bar widths, division counts,
        // steps and scales follow from them, and each child is then placed over its item rect.
        // maxX and maxY are dereferenced, so nothing is laid out until reloadData has run.
        if (maxY == null) {
            return;
        }
        // Uses the measured size, so it depends on onMeasure having run in the same pass.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        
        // The left reserve is the width of maxY's text at the tick size plus the tick gap,
        // measured from maxY only.
        plotLeft = getPaddingLeft() + measureTextWidth(paint, maxY.getString(), 
                style.getYScaleSize()) + style.getYTickGap();
        plotRight = width - getPaddingRight();
        int top = 0;
        int bottom = 0;
        // A top title enlarges the top reserve by one title height, and a bottom title moves
        // plotBottom up by one title height. Other gravities reserve only the y label and x tick
        // rows, matching where onDraw draws.
        if (style.isTitleEnabled()) {
            switch (style.getTitleGravity()) {
            case Gravity.TOP:
            case Gravity.TOP | Gravity.LEFT:
            case Gravity.TOP | Gravity.RIGHT:
            case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                top = getPaddingTop() + measureTextHeight(paint, style.getYLabelSize()) 
                        + measureTextHeight(paint, style.getTitleSize());
                bottom = height - getPaddingBottom() - measureTextHeight(paint, style.getXScaleSize()) 
                        - style.getXTickGap();
                
                break;
                
            case Gravity.BOTTOM:
            case Gravity.BOTTOM | Gravity.LEFT:
            case Gravity.BOTTOM | Gravity.RIGHT:
            case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                top = getPaddingTop() + measureTextHeight(paint, style.getYLabelSize());
                bottom = height - getPaddingBottom() - measureTextHeight(paint, style.getXScaleSize()) 
                        - style.getXTickGap();
                bottom -= measureTextHeight(paint, style.getTitleSize());
                break;
                
            default:
                top = getPaddingTop() + measureTextHeight(paint, style.getYLabelSize());
                bottom = height - getPaddingBottom() - measureTextHeight(paint, style.getXScaleSize()) 
                        - style.getXTickGap();
                break;
            }
        } else {
            top = getPaddingTop() + measureTextHeight(paint, style.getYLabelSize());
            bottom = height - getPaddingBottom() - measureTextHeight(paint, style.getXScaleSize()) 
                    - style.getXTickGap();
        }

        plotTop = top;
        plotBottom = bottom;
        
        // The width excludes the x axis label and the width of maxX's text, leaving room at the
        // right for the last tick label and the axis label.
        double measuredWidth = plotRight - plotLeft 
                - measureTextWidth(paint, style.getXAxisLabel(), style.getXLabelSize()) 
                - measureTextWidth(paint, maxX.getString(), style.getXScaleSize());
        double measuredHeight = plotBottom - plotTop;
        
        double contentWidth = measuredWidth - getLeftMargin() - getRightMargin();
        double contentHeight = measuredHeight - getBottomMargin() - getTopMargin();
        
        // Bar sizes come from the shorter side: a 400 by 200 plot gives barMaxWidth 50 and
        // barMinWidth 20.
        if (measuredWidth > measuredHeight) {
            barMaxWidth = (int) (measuredHeight * 0.25);
            barMinWidth = (int) (measuredHeight * 0.1);
        } else {
            barMaxWidth = (int) (measuredWidth * 0.25);
            barMinWidth = (int) (measuredWidth * 0.1);
        }
        
        if (style.getXDivisions() > 0) {
            xDivisions = style.getXDivisions();
        } else {
            // Without a style count, the number of divisions is how many whole barMaxWidth steps
            // fit the content width; e.g. 300 pixels and a width of 50 give 6.
            xDivisions = (int) (contentWidth / barMaxWidth);
        }
        
        if (style.getYDivisions() > 0) {
            yDivisions = style.getYDivisions();
        } else {
            yDivisions = (int) (contentHeight / barMaxWidth);
        }
        
        // 计算分布值
        final int count = adapter.getCount();
        
        // Numeric or empty x splits the content evenly among divisions. Category x gives each row
        // an equal slot and uses barMaxWidth as the vertical step.
        if (maxX.isNumeric() || count == 0) {    
            xStep = (int) (contentWidth / xDivisions);
            yStep = (int) (contentHeight / yDivisions);
        } else {
            xStep = (int) (contentWidth / count);
            yStep = barMaxWidth;
        }
        
        if (maxX.isNumeric()) {
            double range = 0.0;
            range = maxX.getIntValue() - minX.getIntValue();
            
            // For numeric x the step is redone over the full measured width, so the grid and
            // labels span it while the data stays within the margins.
            xStep = measuredWidth / xDivisions;
            xScale = (measuredWidth - getLeftMargin() - getRightMargin()) / range;
            xOrigin = (int) (minX.getIntValue() - getLeftMargin() / xScale);
        }
        
        {
            double range = 0.0;
            range = maxY.getIntValue() - minY.getIntValue();
            
            // yStep is always reset here, replacing the values set above. yScale maps the y range
            // onto half the height, and yOrigin puts minY a quarter of the height above
            // plotBottom; with 10..30, yOrigin is 15 - 15 = 0.
            yStep = measuredHeight / yDivisions;
            yScale = measuredHeight * 0.5 / range;
            yOrigin = (int) (1.5 * minY.getIntValue() - 0.5 * maxY.getIntValue());
        }
        
        // 布局子节点
        final int childCount = childViews.size();
        
        // Each child is placed over its item rect; a null rect stops placement for this child and
        // all later ones.
        for (int i = 0; i < childCount; ++i) {
            View childView = (View) childViews.get(i);
            ChartPoint point = computePoint(i);
            Rect rect = getItemRect(point);
            
            if (rect == null) {
                break;
            }
            
            int viewWidth = childView.getMeasuredWidth();
            int viewHeight = childView.getMeasuredHeight();
            
            // A rect narrower than its child is widened equally on both sides, keeping it centred:
            // a rect 40 wide with a child 50 wide gains 5 on each side. Height is handled the same
            // way.
            if (viewWidth > rect.right - rect.left) {
                int variance = viewWidth - (rect.right - rect.left);
                rect.left -= variance / 2;
                rect.right += variance / 2;
            }
            
            if (viewHeight > rect.bottom - rect.top) {
                int variance = viewHeight - (rect.bottom - rect.top);
                rect.top -= variance / 2;
                rect.bottom += variance / 2;
            }
            
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    rect.right - rect.left, rect.bottom - rect.top);

            // GONE children are skipped and keep their previous params and position.
            if (childView.getVisibility() != GONE) {
                childView.setLayoutParams(params);
                childView.layout(rect.left, rect.top, rect.right, rect.bottom);
                childView.requestLayout();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // After the default measure, each child is remeasured at least as large as its item rect.
        // Children are matched to childViews by index, so they must be in the same order.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        
        for (int i = 0; i < childCount; i++) {
            ChartPoint point = computePoint(i);
            Rect rect = getItemRect(point);
            
            if (rect == null) {
                break;
            }
            
            int width = rect.right - rect.left;
            int height = rect.bottom - rect.top;
            
            View view = (View) childViews.get(i);
            width = (width < view.getMeasuredWidth()) ? view.getMeasuredWidth() : width;
            height = (height < view.getMeasuredHeight()) ? view.getMeasuredHeight() : height;
            
            // UNSPECIFIED lets the child pick its own size; the computed size is passed only as a
            // hint.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int count = childViews.size();
        int action = event.getAction();
        
        switch (action) {
        // The first item in row order whose hitTest accepts the touch is selected. The event is
        // consumed so that the later events of the gesture reach this listener.
        case MotionEvent.ACTION_DOWN:
            for (int i = 0; i < count; ++i) {
                ChartPoint point = computePoint(i);
                
                if (hitTest(event, point)) {
                    selectedIndex = i;
                    pressed = true;
                    invalidate();
                    return true;
                }
            }
            
            // A touch that misses every item falls through and returns false.
            break;
            
        case MotionEvent.ACTION_UP:
            // On release the pressed state ends and the selection is reset unless keepSelection is
            // set; the redraw applies the matching colors.
            pressed = false;
            
            if (selectedIndex != -1) {
                if (listener != null) {
                    childViews.get(selectedIndex);
                }
                
                if (!keepSelection) {
                    selectedIndex = -1;
                }
            }
            
            invalidate();
            break;
            
        case MotionEvent.ACTION_CANCEL:
            // A cancelled touch reports nothing; the item is drawn as after a release.
            pressed = false;
            if (!keepSelection) {
                selectedIndex = -1;
            }
            invalidate();
            break;
            
        default:
            break;
        }
        
        return false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
