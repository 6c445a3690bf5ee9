/*
 * Lays out MetroView tiles in a grid of square cells with a fixed column count and turns touches
 * into tile press, click and long-press handling. getCellRect derives each cell from the measured
 * width, padding, gaps and column count; onMeasure sizes each child to at least its cell and sums
 * the rows for the group's height; onLayout places each child in its cell, widening the cell
 * evenly when the child is larger. Both passes look children up in items by child position, which
 * addItem and clearItems keep in step. A touch down on a tile shrinks it and posts a delayed task;
 * up or cancel removes that task and restores the tile, and up reports a click unless
 * longPressFired was set through markLongPressFired.
 */
package com.gallenia.app.accountbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * metro布局
 */
public class MetroGroup extends LinearLayout implements View.OnTouchListener {
	/**
	 * 子项（MetroView）
	 */
	List items = new ArrayList();

	/**
	 * 列数、垂直间距、水平间距
	 */
	private int columnCount = 2, verticalGap = 10, horizontalGap = 10;
	protected Paint paint = new Paint();

	/**
	 * 按下项索引及颜色
	 */
	protected int pressedIndex = -1, highlightColor = 0xff00ff00, errorColor = 0xffff0000, accentColor = 0xff00ff00;

	/**
	 * 是否保持选择状态
	 */
	protected boolean keepSelection = false;

	/*
	 * 事件监听
	 */
	/**
	 * 点击监听
	 */
	protected MetroItemListener clickListener = null;

	protected MetroDelegate secondaryListener = null;

	/**
	 * 单元格高宽
	 */
	private int cellWidth = 0, cellHeight = 0;

	public MetroGroup(Context context) {
		super(context);

		setOnTouchListener(this);
		setWillNotDraw(false);
	}

	public MetroGroup(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOnTouchListener(this);
		setWillNotDraw(false);
	}

	/** 长按任务 */
	private Runnable longPressRunnable = new MetroShakeTask(this);
	/** 长按是否已触发 */
	boolean longPressFired = false;

	/** 计算的是Cell绘制矩形范围（ 左，上，右，下 ） */
	private Rect getCellRect(int index) {
		// Reads the measured width, so results are only meaningful once this group has been
		// measured.
		int width = getMeasuredWidth();
		// 所在列
		int col = index % columnCount;

		// Cells are square; e.g. width 720, padding 20 each side, gap 10 and 2 columns give
		// (720-40-10)/2 = 335, and index 3 falls in column 1, row 1 at left 365.
		cellWidth = (width - this.getPaddingLeft() - this.getPaddingRight() - horizontalGap * (columnCount - 1))
				/ columnCount;
		cellHeight = cellWidth;

		int left = this.getPaddingLeft() + col * (cellWidth + horizontalGap);
		int top = this.getPaddingTop() + (cellHeight + verticalGap) * (index / columnCount);

		int right = left + cellWidth;
		int bottom = top + cellHeight;
		return new Rect(left, top, right, bottom);
	}

	/**
	 * 恢复默认列数
	 */
	public final void resetColumnCount() {
		columnCount = 2;
	}

	/**
	 * 添加子项
	 * 
	 * @param item
	 *            MetroView
	 */
	public final void addItem(MetroView item) {
		// A null item is ignored; otherwise it goes into both items and the child views, keeping
		// their order aligned.
		if (item != null) {
			items.add(item);
			addView(item);
		}
	}

	/**
	 * 设置点击监听
	 * 
	 * @param listener
	 */
	public final void setOnItemClickListener(MetroItemListener listener) {
		clickListener = listener;
	}

	/**
	 * 设置辅助监听
	 * 
	 * @param listener
	 */
	public final void setSecondaryListener(MetroDelegate listener) {
		secondaryListener = listener;
	}

	/**
	 * 清除组包含项
	 */
	public final void clearItems() {
		items.clear();
		removeAllViews();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * 按单元格布局各个子View，超出单元格的部分均匀分布至两侧
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		//使用索引得到View
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {

			// Relies on items matching the children in order and count.
			View view = (View) items.get(i);
			Rect cRect = getCellRect(i);

			int viewWidth = view.getMeasuredWidth();
			int viewHeight = view.getMeasuredHeight();

			// 超出宽度均匀分布至两侧
			if (viewWidth > (cRect.right - cRect.left)) {
				// Half the overflow goes to each side; e.g. a 345 px view in a 335 px cell moves
				// left 5 and right 5; an odd overflow loses one pixel.
				int tmp = viewWidth - (cRect.right - cRect.left);
				cRect.left -= tmp / 2;
				cRect.right += tmp / 2;
			}
			// 超出高度均匀分布至两侧
			if (viewHeight > (cRect.bottom - cRect.top)) {
				int tmp = viewHeight - (cRect.bottom - cRect.top);
				cRect.top -= tmp / 2;
				cRect.bottom += tmp / 2;
			}

			if (view.getVisibility() != View.GONE){
				// A tile measures again only when its cell size changes, or every layout asks for the next one.
				boolean resized = view.getLayoutParams().width != cRect.right - cRect.left
						|| view.getLayoutParams().height != cRect.bottom - cRect.top;
				view.getLayoutParams().width = cRect.right - cRect.left;
				view.getLayoutParams().height = cRect.bottom - cRect.top;
				view.layout(cRect.left, cRect.top, cRect.right, cRect.bottom);
				if (resized) {
					view.requestLayout();
				}
			}

		}
	}

	/**
	 * 测量：按单元格尺寸测量各个子View，并按行数计算组的高度
	 * 
	 * @param widthMeasureSpec
	 * @param heightMeasureSpec
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// LinearLayout's measure runs first, so the children already have measured sizes for the
		// comparison below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 获取子元素(MetroView)个数
		int count = this.getChildCount();
		// Rect内上下
		int cellWidth = 0, cellHeight = 0;
		// view
		int viewWidth = 0, viewHeight = 0;
		for (int i = 0; i < count; i++) {
			View view = (View) items.get(i);
			// rect
			Rect rect = getCellRect(i);
			//宽高
			cellWidth = (rect.right - rect.left);
			cellHeight = (rect.bottom - rect.top);
			//测量
			viewWidth = view.getMeasuredWidth();
			viewHeight = view.getMeasuredHeight();
			//单元格宽高优先
			viewWidth = cellWidth >= viewWidth ? cellWidth : viewWidth;
			viewHeight = cellHeight >= viewHeight ? cellHeight : viewHeight;
			this.getChildAt(i).measure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.UNSPECIFIED));
		}

		int width = getMeasuredWidth();
		int height = 0;
		// 行数
		int rows;
		// Rounds up; 5 items in 2 columns make 3 rows.
		if (count % columnCount == 0)
			rows = count / columnCount;
		else
			rows = count / columnCount + 1;
		// Uses the last child's size for every row; e.g. cell 335, 3 rows, padding 20+20 and gap
		// 10 give 1005 + 40 + 20 = 1065.
		height = viewHeight * rows;
		// 加上内边距
		height += this.getPaddingTop() + this.getPaddingBottom();
		setMeasuredDimension(width, height + verticalGap * Math.max(rows - 1, 0));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int count = items.size();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			boolean hit = false;
			for (int i = 0; count > i; i++) {
				Rect r = getCellRect(i);
				float x = event.getX();
				float y = event.getY();

				// Edges are inclusive and the first matching cell wins.
				hit = (x >= r.left) && (x <= r.right) && (y >= r.top) && (y <= r.bottom);

				if (hit) {
					pressedIndex = i;

					//延迟500毫秒后运行
					this.postDelayed(longPressRunnable, 500);
					MetroView metroView = ((MetroView) items.get(i));
					//伸缩变化
					ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.9f, 1, 0.9f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					// Keeps the tile at 90% until playBounceAnimation scales it back.
					scaleAnimation.setFillAfter(true);
					scaleAnimation.setDuration(300);
					metroView.startAnimation(scaleAnimation);

					// Returning true on a hit keeps the following up and cancel events coming to
					// this listener.
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			this.removeCallbacks(longPressRunnable);

			//释放按压状态
			playBounceAnimation(((MetroView) items.get(pressedIndex)));
			//处理点击事件：
			if (pressedIndex != -1 && !longPressFired) {
				if (clickListener != null) {
					clickListener.onItemClick(((MetroView) items.get(pressedIndex)), pressedIndex);
				}
				// With keepSelection the pressed index survives the click.
				if (!keepSelection) {
					pressedIndex = -1;
				}
			}
			// Reset so the next press can click again after a long press.
			longPressFired = false;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			this.removeCallbacks(longPressRunnable);

			//释放按压状态
			playBounceAnimation(((MetroView) items.get(pressedIndex)));
			pressedIndex = -1;
			longPressFired = false;
			break;
		}

		// Every path except a hit on touch down returns false.
		return false;
	}

	/**
	 * Static so the long-press task can flag the group that posted it.
	 */
	static void markLongPressFired(MetroGroup group) {
		group.longPressFired = true;
	}

	private static void playBounceAnimation(MetroView metroView) {
		// Reverses the press animation, scaling from 90% back to full size about the tile's
		// centre.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1, 0.9f, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setDuration(300);
		metroView.startAnimation(scaleAnimation);
	}

}
