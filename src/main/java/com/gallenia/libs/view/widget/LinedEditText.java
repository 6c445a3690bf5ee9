/*
 * Draws a 1-pixel gray rule under each text line of the edit field, beneath the text.
 */
package com.gallenia.libs.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Add NotePad book lines to EditText view
 *
 */
public class LinedEditText extends EditText {

	private int lineColor = Color.GRAY;
	private int lineWidth = 1;
	private Rect lineBounds;
	private Paint linePaint;

	public LinedEditText(Context context) {
		super(context);
		this.initPaint();
	}

	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaint();
	}

	public LinedEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPaint();
	}

	/**
	 * The Rect and Paint are built once here and reused on every draw.
	 */
	private void initPaint(){
		this.lineBounds = new Rect();
		this.linePaint = new Paint();
		this.linePaint.setStyle(Paint.Style.STROKE);
		this.linePaint.setColor(this.lineColor);
		this.linePaint.setStrokeWidth(this.lineWidth);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int y;
		int lineCount = this.getLineCount();
		Rect bounds = this.lineBounds;
		Paint paint = this.linePaint;

		for(int i=0; i<lineCount; i++){
			// getLineBounds returns the line's baseline, so each rule runs one pixel below it
			// across the line's width.
			y = this.getLineBounds(i, bounds);
			canvas.drawLine(bounds.left, y+1, bounds.right, y+1, paint);
		}

		// The text is drawn after the rules so it lies over them.
		super.onDraw(canvas);
	}

}
