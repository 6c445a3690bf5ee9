/*
 * Draws a line chart of one or more series, each a list of maps whose "key_item_value_y" entry
 * holds a Double, against a list of x labels set separately. addSeries records each series with
 * its colour, keeps the largest value seen and widens the y axis to fit that value's text.
 * onLayout then derives the chart box and the x and y step sizes from padding, the last label's
 * width and the tick count, and onDraw uses them to place grid lines, points and segments. Touch
 * moves and the static helpers, which take the view as a parameter, set selectedIndex and
 * invalidate, so onDraw adds a vertical selection line and a box with the values for that column.
 * Series 0 is read as income, series 1 as spending and series 2 as budget.
 */
package com.gallenia.app.accountbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.gallenia.app.accountbook.AppConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 折线图
 */
public class LineChartView extends View implements View.OnTouchListener {
	/**
	 * 坐标区域
	 */
	private int chartLeft = 0;
	/**
	 * Package-visible so the static selection helpers can read the plot's top and right edges;
	 * both are set in onLayout.
	 */
	int chartTop = 0, chartRight = 0;
	private int chartBottom = 0;
	/**
	 * Each element is a list of maps, and seriesColors holds that series' Integer colour at the
	 * same index.
	 */
	private List series = new ArrayList();
	private List seriesColors = new ArrayList();
	/**
	 * yAxisWidth starts at 50 but is replaced by addSeries and setWideYAxis; plotMarginBottom
	 * keeps room for the x labels below the plot.
	 */
	private int viewWidth = 0, viewHeight = 0, chartWidth = 0, chartHeight = 0, yAxisWidth = 50, plotMarginLeft = 10,
			plotMarginBottom = 50, plotMarginTop = 10
	/**
	 * 坐标轴颜色、文本尺寸
	 */
	, axisColor = Color.BLACK, xLabelTextSize = 16
	/**
	 * 标尺颜色、文本尺寸
	 */
	, yLabelColor = Color.BLACK, yLabelTextSize = 16,

	/**
	 * 选择
	 */
	selectionColor = Color.YELLOW, selectionStrokeWidth = 3;
	/** 选中项索引，-1 表示未选择 */
	int selectedIndex = -1;
	/** 2D绘图手柄 */
	private Paint paint = new Paint();

	/** X轴标符间隔长度 */
	int xStep = 0;
	/** 标尺数量、Y轴标符间隔长度 */
	private int yTickCount = 0, yStep = 0;
	/** 数据最大值 */
	private double maxValue = 0;
	/** X轴显示值 */
	private List xLabels = null;
	/** 选中处文本尺寸 */
	private int selectionTextSize = 18;

	/** 手势识别 */
	private GestureDetector gestureDetector = null;

	/**
	 * Every constructor calls init, so the gesture detector exists before any touch arrives.
	 */
	public LineChartView(Context context) {
		super(context);
		init();
	}

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LineChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 根据数值计算Y坐标值
	 */
	private int valueToY(double value) {
		int y = 0;
		if (yTickCount > 0) {
			// Maps 0 to getPlotBottom() and maxValue to plot height above it; e.g. chartBottom
			// 500, chartHeight 460, margins 50 and 10 give a 400 px range, so max goes to 40 and
			// half of max to 240. Returns 0 while yTickCount is 0.
			y = (int) (chartBottom - value / maxValue * (chartHeight - plotMarginBottom - plotMarginTop)
					- plotMarginBottom - plotMarginTop);
		}
		return y;
	}

	/**
	 * X轴各个点的位置（显示区域坐标）
	 * 
	 * @param index
	 *            Label/Item索引
	 */
	private int indexToX(int index) {
		// Same as getPlotLeft() plus whole steps; e.g. chartLeft 0, yAxisWidth 50, margin 10,
		// xStep 40 puts index 3 at 180.
		return chartLeft + yAxisWidth + plotMarginLeft + xStep * index;
	}

	/**
	 * 文本高度：descent - ascent
	 */
	private static int getTextHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// ascent is negative, so the difference is the full line height, rounded up to whole
		// pixels.
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	private String formatValue(int lineIndex, int itemIndex) {
		String result = "";

		// A missing series gives an empty string, so the budget row is blank when only two series
		// were added; itemIndex is not range-checked.
		if (lineIndex > series.size() - 1) {
			return result;
		}

		double value = (Double) ((Map) ((List) series.get(lineIndex)).get(itemIndex)).get("key_item_value_y");
		// Always two decimals, e.g. 1234.5 becomes "1234.50".
		DecimalFormat df = new DecimalFormat("0.00");
		result = df.format(value);
		return result;
	}

	private double getValue(int lineIndex, int itemIndex) {
		double result = 0;
		// A missing series reads as 0 rather than failing.
		if (lineIndex > series.size() - 1) {
			return result;
		}
		result = (Double) ((Map) ((List) series.get(lineIndex)).get(itemIndex)).get("key_item_value_y");
		return result;
	}

	/**
	 * 取消选择
	 */
	static void cancelSelection(LineChartView view) {
		// Clearing dragging stops later ACTION_MOVE events in onTouchEvent from moving the
		// selection again.
		view.selectedIndex = -1;
		view.invalidate();
		view.dragging = false;
	}

	/**
	 * 按触点位置选择最近的X轴项，触点不在绘图区域内时返回 false
	 */
	static boolean selectNearestItem(LineChartView view, MotionEvent event) {
		boolean handled = true;
		float x = event.getX();
		float y = event.getY();
		// Accepts touches from the plot's left edge to chartRight and from chartTop down to the x
		// axis, edges included.
		if (x >= view.getPlotLeft() && x <= view.chartRight && y >= view.chartTop && y <= view.getPlotBottom()) {
			// Adding half a step before the integer division rounds to the nearest column; e.g.
			// plot left 60, xStep 40, x 135 gives (75+20)/40 = 2. The result is clamped to the
			// last label.
			view.selectedIndex = Math.min((int) ((x - view.getPlotLeft() + view.xStep / 2) / view.xStep), view.xLabels.size() - 1);
			view.invalidate();
			view.dragging = true;
		} else {
			handled = false;
		}
		return handled;
	}

	/**
	 * 初始化手势识别与触摸设置
	 */
	private void init() {
		/* 启用手势识别 */
		gestureDetector = new GestureDetector(new LineChartGestureListener(this));

		// 可获得焦点
		setFocusable(true);
		// 可长点击
		setLongClickable(true);
		// 可点击
		setClickable(true);
		// 触屏捕获焦点
		setFocusableInTouchMode(true);
		// Focus is requested at construction; setFocusableInTouchMode just above lets this succeed
		// in touch mode.
		requestFocus();
	}

	final int getPlotLeft() {
		return chartLeft + yAxisWidth + plotMarginLeft;
	}

	final int getPlotBottom() {
		// The x axis line; value 0 is drawn here.
		return chartBottom - plotMarginBottom - plotMarginTop;
	}

	public final void setWideYAxis() {
		// addSeries overwrites yAxisWidth whenever it finds a new maximum, so this only sticks if
		// called after the series are added.
		yAxisWidth = 60;
	}

	/**
	 * 设置X轴各个点的显示值
	 * 
	 * @param xLabels
	 */
	public final void setXLabels(List xLabels) {
		// onDraw reads this list without a null check and onLayout uses its size and last label
		// for xStep and chartRight, so set it before the view is laid out and drawn.
		this.xLabels = xLabels;
	}

	/**
	 * 添加数据系列及其颜色，并更新最大值
	 * 
	 * @param data
	 * @param color
	 */
	public final void addSeries(List data, int color) {
		/* 数据系列 */
		series.add(data);
		/* 样式 */
		seriesColors.add(color);

		double max;
		/* 更新最大值 */
		for (int i = 0; i < data.size(); i++) {
			// Every map must hold a Double under this key, or the cast throws.
			max = (Double) ((Map) data.get(i)).get("key_item_value_y");
			if (max > maxValue) {
				maxValue = max;
				// 按最大值文本宽度调整Y轴宽度
				paint.setTextSize(yLabelTextSize);
				// Width of the maximum's Double text plus two characters, e.g. 1234.5 measures
				// "1234.500"; it is recomputed only when the maximum grows.
				yAxisWidth = (int) paint.measureText(maxValue + "00");
			}
		}
	}

	public final void setCompactBottomMargin() {
		plotMarginBottom = 30;
	}

	public final void setYTickCountDefault() {
		// Without this yTickCount stays 0, so no y ticks or horizontal grid lines are drawn and
		// valueToY returns 0 for every point.
		yTickCount = 8;
	}

	public final void clearSeries() {
		series.clear();
		seriesColors.clear();
		// maxValue restarts at 0 so the next addSeries can shrink the scale; yAxisWidth and
		// xLabels keep their current values.
		maxValue = 0;
	}

	/**
	 * 处理手势事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 4、绘制
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int x, y;
		paint.setAntiAlias(true);

		/* 绘制坐标轴 */
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(1);
		/* float startX, float startY, float stopX, float stopY, Paint paint */
		int right = viewWidth - getPaddingRight();
		int top = getPaddingTop();

		canvas.drawLine(getPlotLeft(), getPlotBottom(), right, getPlotBottom(), paint);

		/* 绘制X轴标符 */
		paint.setColor(axisColor);
		paint.setTextSize(xLabelTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStrokeWidth(0.3f);
		// Each label is centred on its column, one text height above chartBottom, with a vertical
		// grid line from the top padding to the x axis.
		for (int i = 0; i < xLabels.size(); i++) {
			// String text, float x, float y, Paint paint
			canvas.drawText((String) xLabels.get(i), getPlotLeft() + xStep * i, chartBottom - getTextHeight(paint),
					paint);
			// 画竖线
			canvas.drawLine(getPlotLeft() + xStep * i, top, getPlotLeft() + xStep * i, getPlotBottom(), paint);

		}

		/* 绘制Y轴（线、标符） */
		paint.setStrokeWidth(1f);
		paint.setColor(Color.BLACK);

		canvas.drawLine(getPlotLeft(), getPlotBottom(), getPlotLeft(), top, paint);

		paint.setColor(yLabelColor);
		paint.setTextSize(yLabelTextSize);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setStrokeWidth(0.3f);

		for (int i = 0; i < yTickCount; i++) {
			// Tick values are spread evenly from 0 to maxValue; with 8 ticks and a maximum of 700
			// they read 0.00, 100.00, … 700.00.
			double value = (maxValue * i) / (yTickCount - 1);
			// 刻度值
			canvas.drawText(new DecimalFormat("0.00").format(value), chartLeft + yAxisWidth, getPlotBottom()
					- yStep * i, paint);
			// 画横线
			canvas.drawLine(getPlotLeft(), getPlotBottom() - yStep * i, right, getPlotBottom() - yStep * i, paint);

		}

		/* 绘制数据点 */
		paint.setStrokeWidth(4);

		if (series != null) {
			for (int i = 0; i < series.size(); i++) {
				List data = (List) series.get(i);
				int color = (Integer) seriesColors.get(i);

				paint.setColor(color);

				// Each pass draws the segment from point j-1 to j with a dot on its left end; the
				// right end gets a dot only for the last point, and a one-point series draws
				// nothing.
				for (int j = 0; j < data.size(); j++) {
					if (j > 0) {
						y = valueToY((Double) ((Map) data.get(j - 1)).get("key_item_value_y"));
						// 左边
						x = indexToX(j - 1);
						// 右边
						int stopY = valueToY((Double) ((Map) data.get(j)).get("key_item_value_y"));
						int stopX = indexToX(j);
						// 头尾画点
						canvas.drawCircle(x, y, 5, paint);
						if (j == data.size() - 1)
							canvas.drawCircle(stopX, stopY, 5, paint);
						canvas.drawLine(x, y, stopX, stopY, paint);
					}
				}
			}
		}

		/* 绘制选择内容 */
		if (selectedIndex != -1) {
			/* 选择线 */
			paint.setTextSize(selectionTextSize);
			paint.setColor(selectionColor);
			paint.setStrokeWidth(selectionStrokeWidth);
			// Y从上到下
			x = selectedIndex * xStep + getPlotLeft();
			// The selection line runs from the top padding down to the x axis.
			y = getPaddingTop();

			canvas.drawLine(x, y, x, getPlotBottom(), paint);

			/* 显示选择项 */
			// 选中项的X轴标签
			String selectedText = (String) xLabels.get(selectedIndex);
			// The box width is fixed by the width of a sample income row, not by the actual
			// values.
			float contentWidth = (int) paint.measureText("收入:99999.00");

			// Rows are label, income, spending and difference, plus budget when unlocked; e.g.
			// text height 24 and 4 rows give 96 + 25 = 121 px tall.
			int count = 4;
			if (AppConfig.budgetUnlocked)
				count = 5;
			float contentHeight = getTextHeight(paint) * count + 5 * (count + 1);

			final String textIn = "收入:", textOut = "支出:", textSurplus = "结余:", textOverage = "透支:", textKeep = "收支平衡";

			final String textIncome = formatValue(0, selectedIndex);
			final String textPay = formatValue(1, selectedIndex);
			String textPlan = "";
			if (AppConfig.budgetUnlocked)
				textPlan = formatValue(2, selectedIndex);

			// 获取选中项对应的数值
			double income = getValue(0, selectedIndex);
			double pay = getValue(1, selectedIndex);
			double planValue = getValue(2, selectedIndex);

			int textColor = Color.WHITE;
			String textOther = textKeep;
			float contentWidthMax = contentWidth;
			// Only the balanced case keeps this offset, which centres its text in the box; surplus
			// and overage reset it to 0 so they start at the left edge.
			float textOtherOffset = (contentWidthMax - (int) paint.measureText(textOther)) / 2;
			double value = 0;

			DecimalFormat df = new DecimalFormat("0.00");

			// e.g. income 500 and spending 320 give a red surplus row of "180.00"; the reverse
			// gives a green overage row of the same amount.
			if (income > pay) {
				value = (income - pay);
				textOther = textSurplus;
				textColor = Color.RED;
				textOtherOffset = 0;
			} else if (income < pay) {
				value = (pay - income);
				textOther = textOverage;
				textColor = Color.GREEN;
				textOtherOffset = 0;
			}

			// Span from the first to the last column; a selection in the right half puts the box
			// at the plot's left, otherwise at chartRight, so the box stays off the selection
			// line. E.g. plot left 60, xStep 40, 11 labels give 400, so x ≥ 260 draws on the left.
			int tmpChartWidth = indexToX(xLabels.size() - 1) - indexToX(0);
			if (x >= getPlotLeft() + tmpChartWidth / 2) {
				// 靠左边画
				float textCenterX = getPlotLeft() + contentWidth / 2;

				/* 选择区域 */
				// 整体背景
				paint.setColor(0x33000000);
				paint.setStyle(Paint.Style.FILL);
				RectF r = new RectF();
				// left, y, left + contentWidth, y+ contentHeight
				r.left = getPlotLeft();
				r.right = getPlotLeft() + contentWidth;
				r.top = y;
				r.bottom = y + contentHeight;
				// RectF oval, float rx, float ry, Paint paint
				canvas.drawRoundRect(r, 5, 5, paint);

				// 标签背景
				paint.setColor(0x66000000);
				// A darker band of one text height plus 5 px over the top of the box holds the
				// column label.
				r.left = getPlotLeft();
				r.right = getPlotLeft() + contentWidth;
				r.top = y;
				r.bottom = y + getTextHeight(paint) + 5;
				canvas.drawRoundRect(r, 5, 5, paint);

				/* 描述 */
				paint.setColor(Color.WHITE);
				paint.setTextAlign(Paint.Align.CENTER);
				// text, x, y, paint;
				y = y + getTextHeight(paint);
				// 标签
				canvas.drawText(selectedText, textCenterX, y, paint);
				paint.setTextAlign(Paint.Align.LEFT);

				// 收入
				y = y + (getTextHeight(paint) + 5);
				paint.setColor(Color.RED);
				canvas.drawText(textIn, getPlotLeft(), y, paint);
				paint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(textIncome, getPlotLeft() + contentWidth, y, paint);
				paint.setTextAlign(Paint.Align.LEFT);

				// 支出，另起一行
				y = y + (getTextHeight(paint) + 5);
				paint.setColor(Color.GREEN);
				canvas.drawText(textOut, getPlotLeft(), y, paint);
				paint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(textPay, getPlotLeft() + contentWidth, y, paint);
				if (AppConfig.budgetUnlocked) {
					paint.setTextAlign(Paint.Align.LEFT);

					// 预算，另起一行
					y = y + (getTextHeight(paint) + 5);
					paint.setColor(Color.BLUE);
					canvas.drawText("预算:", getPlotLeft(), y, paint);
					paint.setTextAlign(Paint.Align.RIGHT);
					canvas.drawText(textPlan, getPlotLeft() + contentWidth, y, paint);
				}

				// 结余等，另起一行
				paint.setTextAlign(Paint.Align.LEFT);
				// Every row advances one text height plus 5 px, matching the spacing used for
				// contentHeight.
				y = y + (getTextHeight(paint) + 5);
				paint.setColor(textColor);

				// 收支平衡居中
				if (value == 0) {
					// A zero difference draws only the centred balanced text, with no amount.
					canvas.drawText(textOther, getPlotLeft() + textOtherOffset, y, paint);
				} else {
					canvas.drawText(textOther, getPlotLeft() + textOtherOffset, y, paint);
					paint.setTextAlign(Paint.Align.RIGHT);

					canvas.drawText(df.format(value), getPlotLeft() + contentWidth, y, paint);
				}
			} else {
				// 靠右边画
				float textCenterX = chartRight - contentWidth / 2;

				/* 选择区域 */
				// 整体背景
				paint.setColor(0x33000000);
				paint.setStyle(Paint.Style.FILL);
				RectF r = new RectF();
				// left, y, left + contentWidth, y+ contentHeight
				r.left = chartRight - contentWidth;
				r.right = chartRight;
				r.top = y;
				r.bottom = y + contentHeight;
				// RectF oval, float rx, float ry, Paint paint
				canvas.drawRoundRect(r, 5, 5, paint);

				// 标签背景
				paint.setColor(0x66000000);
				r.left = chartRight - contentWidth;
				r.right = chartRight;
				r.top = y;
				r.bottom = y + getTextHeight(paint) + 5;
				canvas.drawRoundRect(r, 5, 5, paint);

				/* 描述 */
				paint.setColor(Color.WHITE);
				paint.setTextAlign(Paint.Align.CENTER);
				// text, x, y, paint;
				y = y + getTextHeight(paint);
				// 标签
				canvas.drawText(selectedText, textCenterX, y, paint);
				paint.setTextAlign(Paint.Align.LEFT);

				// 收入
				y = y + getTextHeight(paint) + 5;
				paint.setColor(Color.RED);
				canvas.drawText(textIn, chartRight - contentWidth, y, paint);
				paint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(textIncome, chartRight, y, paint);
				paint.setTextAlign(Paint.Align.LEFT);

				// 支出，另起一行
				y = y + (getTextHeight(paint) + 5);
				paint.setColor(Color.GREEN);
				canvas.drawText(textOut, chartRight - contentWidth, y, paint);
				paint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(textPay, chartRight, y, paint);
				if (AppConfig.budgetUnlocked) {
					paint.setTextAlign(Paint.Align.LEFT);

					// 预算，另起一行
					y = y + (getTextHeight(paint) + 5);
					paint.setColor(Color.BLUE);
					canvas.drawText("预算:", chartRight - contentWidth, y, paint);
					paint.setTextAlign(Paint.Align.RIGHT);
					canvas.drawText(textPlan, chartRight, y, paint);
				}

				// 结余等，另起一行
				paint.setTextAlign(Paint.Align.LEFT);
				y = y + (getTextHeight(paint) + 5);
				paint.setColor(textColor);

				// 收支平衡居中
				if (value == 0) {
					canvas.drawText(textOther, chartRight - contentWidth + textOtherOffset, y, paint);
				} else {
					canvas.drawText(textOther, chartRight - contentWidth + textOtherOffset, y, paint);
					paint.setTextAlign(Paint.Align.RIGHT);

					canvas.drawText(df.format(value), chartRight, y, paint);
				}
			}
		}
	}

	/**
	 * 3、布局：计算坐标区域与标符间隔
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		viewWidth = right - left;
		viewHeight = bottom - top;
		chartLeft = getPaddingLeft();
		// Leaves one text height below the top padding; the height comes from whatever text size
		// the paint last had.
		chartTop = getPaddingTop() + getTextHeight(paint);
		// 右侧预留最后一个X标符的宽度
		if (xLabels != null && xLabels.size() > 0) {
			int tmpRight = viewWidth - getPaddingRight();
			String tmpLabel = (String) xLabels.get(xLabels.size() - 1);
			// Reserves the full width of the last label so it can be drawn centred on the final
			// column.
			chartRight = tmpRight - (int) paint.measureText(tmpLabel);
		} else {
			chartRight = viewWidth - getPaddingRight();
		}
		chartBottom = viewHeight - getPaddingBottom();
		chartWidth = chartRight - chartLeft;
		chartHeight = chartBottom - chartTop;

		// 计算X轴显示宽度
		if (xLabels != null && xLabels.size() > 1) {
			// Integer division; e.g. chartWidth 500, yAxisWidth 50, margin 10 and 12 labels give
			// 440/11 = 40.
			xStep = (chartWidth - yAxisWidth - plotMarginLeft) / (xLabels.size() - 1);
		} else {
			xStep = 0;
		}

		if (yTickCount > 1) {
			// e.g. chartHeight 460, margins 50 and 10 and 8 ticks give 400/7 = 57.
			yStep = (chartHeight - plotMarginBottom - plotMarginTop) / (yTickCount - 1);
		} else {
			yStep = 0;
		}

		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Set by selectNearestItem and cleared by cancelSelection; onTouchEvent only tracks moves
	 * while it is true.
	 */
	boolean dragging = false;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Forwards to the gesture detector; this view does not register itself as its own touch
		// listener here.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.v("ZYL", "onTouchEvent");
		// 获得手势动作
		if (event.getAction() == MotionEvent.ACTION_MOVE && dragging) {
			// 第一个手指头的x坐标
			float x = event.getX();
			float y= event.getY();
			// A move above chartTop or below the x axis leaves the selection unchanged.
			if(y < chartTop||y > getPlotBottom()){
				return gestureDetector.onTouchEvent(event);
			}
			// Inside the plot the nearest column is chosen; left of it column 0; at or past
			// chartRight the column under chartRight, clamped to the last label.
			if (x > getPlotLeft() && x < chartRight) {
				// 绘制选择线
				selectedIndex = Math.min((int) ((x - getPlotLeft() + xStep / 2) / xStep), xLabels.size() - 1);
				invalidate();
			} else if (x <= getPlotLeft()) {
				selectedIndex = 0;
				invalidate();
			} else if (x >= chartRight) {
				selectedIndex = Math.min((int) (((float) chartRight - getPlotLeft()) / (float) xStep), xLabels.size() - 1);
				invalidate();
			}
		}
		// Every event, moves included, also goes to the gesture detector.
		return gestureDetector.onTouchEvent(event);
	}

}
