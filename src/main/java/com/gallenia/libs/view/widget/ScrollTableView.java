/*
 * Draws a string array as a table that the user pans by dragging. onDraw draws a header row that
 * pans only sideways, a grid that pans both ways, a left column that pans only up and down, and
 * finally a fixed corner label. The same array feeds the header, every grid column and the left
 * column. The draw passes measure contentWidth and contentHeight, and onTouch clamps the offsets
 * with the values from the latest draw, so both limits are 0 before the first draw.
 */
package com.gallenia.libs.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScrollTableView extends View implements View.OnTouchListener{

	/**
	 * Text for the header, the cells and the left column; while it is null, nothing is drawn.
	 */
	protected String[] tableData = null;
	protected int viewWidth = 0;
	protected int viewHeight = 0;
	protected int paddingLeft = 0;
	protected int paddingTop = 0;
	protected int paddingRight = 0;
	protected int paddingBottom = 0;
	protected float originX = 0.0f;
	protected float originY = 0.0f;
	protected float rightBound = 0.0f;
	protected float bottomBound = 0.0f;
	
	protected int horizontalGap = 0;
	protected int verticalGap = 0;
	protected int cellMarginX = 0;
	protected int cellMarginY = 0;

	protected int textSize = 16;
	protected int textColor = Color.YELLOW;
	protected int headerTextSize = 14;
	protected int headerTextColor = Color.WHITE;
	/**
	 * A single paint is shared by all passes, so each pass sets size and color again before
	 * measuring.
	 */
	protected Paint textPaint = null;
	
	protected boolean touching = false;
	protected float downX = 0.0f;
	protected float downY = 0.0f;
	/**
	 * The current pan offsets; lastOffsetX and lastOffsetY keep their values from the last release
	 * as the base for the next drag.
	 */
	protected float offsetX = 0.0f;
	protected float offsetY = 0.0f;
	protected float lastOffsetX = 0.0f;
	protected float lastOffsetY = 0.0f;
	protected float contentWidth = 0.0f;
	protected float contentHeight = 0.0f;
	
	public ScrollTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.initPadding();
	}

	public ScrollTableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.initPadding();
	}

	private static int getTextHeight(Paint p){
		Paint.FontMetrics fm = p.getFontMetrics();
		// Font top to descent, rounded up, plus 2: top -15.3 and descent 4.1 give 20 + 2 = 22.
		return (int)(Math.ceil(fm.descent - fm.top)+2);
	}

	private void drawColumns(Canvas canvas) {
		if(this.textPaint == null)this.textPaint = new Paint();
		
		this.textPaint.setTextAlign(Paint.Align.LEFT);
		this.textPaint.setTextSize(this.headerTextSize);
		this.textPaint.setColor(this.headerTextColor);
		this.textPaint.setAntiAlias(true);

		float cX = this.originX + this.offsetX;
		float y = this.originY;
		float cY;
		
		// Before drawing, each column advances by the gap, the width of its own label and the
		// margin, so the first column starts one label width right of the origin.
		for(int c=0; c<this.tableData.length; c++){
			//column
			cX = cX + this.horizontalGap + (((int)this.textPaint.measureText(this.tableData[c])) + this.cellMarginX);
			// Grid rows start a gap plus two text heights below the origin, which is below the
			// header, and move with offsetY.
			cY = y + this.verticalGap + getTextHeight(this.textPaint)*2 + this.offsetY;
			for(int i=0; i<this.tableData.length; i++){
				//row
				cY += this.verticalGap;
				
				// Each row adds the gap before drawing and the text height plus margin after it: 5
				// + 22 + 5 = 32 pixels per row with setSpacing.
				canvas.drawText(this.tableData[i], cX, cY, this.textPaint);
				
				cY += getTextHeight(this.textPaint) + this.cellMarginY;
			}
		}
	}
	
	private void drawFixedColumn(Canvas canvas){
		if(this.textPaint == null)this.textPaint = new Paint();
		
		this.textPaint.setTextAlign(Paint.Align.LEFT);
		this.textPaint.setTextSize(this.headerTextSize);
		this.textPaint.setColor(this.headerTextColor);
		this.textPaint.setAntiAlias(true);

		// x stays at the origin, so this column does not move when panning sideways.
		float cX = this.originX;
		float cY = this.offsetY + (this.originY + this.verticalGap + getTextHeight(this.textPaint)*2);
		
		// contentHeight is rebuilt on each draw as the sum of the row heights: 10 rows of 32
		// pixels give 320.
		contentHeight = 0;
		for(int i=0; i<this.tableData.length; i++){
			//row
			cY += this.verticalGap;
			
			canvas.drawText(this.tableData[i], cX, cY, this.textPaint);
			
			cY += getTextHeight(this.textPaint) + this.cellMarginY;
			contentHeight += this.verticalGap + getTextHeight(this.textPaint) + this.cellMarginY;
		}
	}
	
	private void initPadding(){
		// Padding is read once at construction; later padding changes do not move the origin.
		this.paddingLeft = this.getPaddingLeft();
		this.paddingTop = this.getPaddingTop();
		this.paddingRight = this.getPaddingRight();
		this.paddingBottom = this.getPaddingBottom();
		
		this.originX = this.paddingLeft;
		this.originY = this.paddingTop;
		
		// The view handles its own drags through onTouch.
		this.setOnTouchListener(this);
		this.setFocusable(true);
	}
	
	private float getMaxScrollX(){
		// The absolute difference lets content move that far either way. Content 800 in a 480 view
		// clamps offsets to -320..320, and so does content 160 in the same view.
		return Math.abs(this.contentWidth - this.viewWidth); 
	}
	
	private float getMaxScrollY(){
		return Math.abs(this.contentHeight - this.viewHeight); 
	}
	
	/**
	 * These setters take effect at the next draw.
	 */
	public final void setSpacing(){
		this.horizontalGap = 5;
		this.verticalGap = 5;
		this.cellMarginX = 5;
		this.cellMarginY = 5;
	}
	
	public final void setData(String[] data){
		this.tableData = data;
	}

	public final void setLargeText(){
		this.textSize = 18;
	}

	public final void setLargeHeaderText(){
		this.headerTextSize = 18;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(this.tableData != null){
			if(this.textPaint == null)this.textPaint = new Paint();
			
			this.textPaint.setTextAlign(Paint.Align.LEFT);
			this.textPaint.setTextSize(this.textSize);
			this.textPaint.setColor(this.textColor);
			this.textPaint.setAntiAlias(true);

			// The header row starts past the corner label's width at the body text size.
			float x = this.originX + this.offsetX + (int)this.textPaint.measureText("测试0");
			float cX = this.cellMarginX + x;
			float y = this.originY;
			float cY = getTextHeight(this.textPaint) + y;
			
			this.contentWidth = 0;
			for(int i=0; i<this.tableData.length; i++){
				cX += this.horizontalGap;
				canvas.drawText(this.tableData[i], cX, cY, this.textPaint);
				// Each header cell advances by gap, width and margin (e.g. 5 + 40 + 5 = 50), and
				// contentWidth adds up the same amounts.
				cX += (int)this.textPaint.measureText(this.tableData[i]) + this.cellMarginX;
				this.contentWidth += this.horizontalGap + (int)this.textPaint.measureText(this.tableData[i]) + this.cellMarginX;
			}
			
		}
		
		if(this.tableData != null){
			this.drawColumns(canvas);
			
			this.drawFixedColumn(canvas);
		}
		
		if(this.tableData != null){
			if(this.textPaint == null)this.textPaint = new Paint();
			
			this.textPaint.setTextAlign(Paint.Align.LEFT);
			this.textPaint.setTextSize(this.textSize);
			this.textPaint.setColor(this.textColor);
			this.textPaint.setAntiAlias(true);
			// Drawn last at the origin, the corner label lies on top and is not moved by either
			// offset.
			canvas.drawText("测试0", this.originX, this.originY + getTextHeight(this.textPaint), this.textPaint);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The sizes exclude padding: a width of 500 with 10 pixels on each side gives 480.
		this.viewWidth = w - this.paddingLeft - this.paddingRight;
		this.viewHeight = h - this.paddingTop - this.paddingBottom;
		this.rightBound = w - this.paddingRight;
		this.bottomBound = h - this.paddingBottom;
		
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Every event returns true, so the whole gesture stays with this view.
		int action = event.getAction();
		float curX = event.getX();
		float curY = event.getY();
		
		switch(action){
		case MotionEvent.ACTION_DOWN:
			
			this.touching = true;
			this.downX = curX;
			this.downY = curY;
			break;
		case MotionEvent.ACTION_MOVE:
			if(this.touching){
				// Each axis follows the finger, relative to the offset kept at the last release,
				// held within the max scroll.
				this.offsetX = Math.max(-this.getMaxScrollX(), Math.min(this.getMaxScrollX(), curX - this.downX + this.lastOffsetX));
				this.offsetY = Math.max(-this.getMaxScrollY(), Math.min(this.getMaxScrollY(), curY - this.downY + this.lastOffsetY));
				this.invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			this.downX = 0.0f;
			this.downY = 0.0f;
			this.touching = false;
			this.lastOffsetX = this.offsetX;
			this.lastOffsetY = this.offsetY;
			break;
		default:
			break;
		}
		
		return true;
	}

}
