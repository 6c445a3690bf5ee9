/*
 * Draws an on/off switch from three bitmaps: an off background, an on background and a thumb.
 * onTouch tracks the finger in currentX and pressed, then redraws. onDraw picks the background by
 * which half of the switch currentX is in. It places the thumb under the finger while pressed, or
 * at the left or right stop once released. On release, checked is set by whether the finger ended
 * in the right half.
 */
package com.gallenia.libs.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gallenia.app.accountbook.R;

/**
 * 开关按键
 *
 */
public class SlipButton extends View implements View.OnTouchListener {
	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap;
	private Rect leftRect;
	private Rect rightRect;
	private boolean checked = false;
	private boolean pressed = false;
	private float currentX;
	private float downX;
	private OnToggleListener listener;
	private boolean notifyEnabled = false;
	/**
	 * One-shot flag: the next draw shows the on state and then clears it.
	 */
	private boolean pendingToggle;

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public SlipButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	private void init() {
		onBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.b25);
		offBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.b26);
		thumbBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.b24);

		// The thumb stops are left at 0 and right at the off width minus the thumb width, e.g. 100
		// - 40 = 60.
		leftRect = new Rect(0, 0, thumbBitmap.getWidth(),
				thumbBitmap.getHeight());
		rightRect = new Rect(offBitmap.getWidth() - thumbBitmap.getWidth(), 0,
				offBitmap.getWidth(), thumbBitmap.getHeight());

		this.setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float thumbLeft;
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		// The integer half width picks the background: currentX 49 on a 100-wide switch shows off.
		if (currentX < (onBitmap.getWidth() / 2)) {
			canvas.drawBitmap(this.offBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(this.onBitmap, matrix, paint);
		}

		if (pressed) {
			// While pressed, the thumb is centred on the finger and then clamped. Width 100, thumb
			// 40, x 70 gives left 50; x 95 gives 75, which is clamped to 60.
			if (currentX >= onBitmap.getWidth()) {
				thumbLeft = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			} else if (currentX < 0) {
				thumbLeft = 0;
			} else {
				thumbLeft = currentX - thumbBitmap.getWidth() / 2;
			}
		} else {
			if (checked) {
				thumbLeft = rightRect.left;
				canvas.drawBitmap(this.onBitmap, matrix, paint);
			} else {
				thumbLeft = leftRect.left;
			}
		}

		if (pendingToggle) {
			canvas.drawBitmap(this.onBitmap, matrix, paint);
			thumbLeft = rightRect.left;
			pendingToggle = !pendingToggle;
		}

		if (thumbLeft < 0) {
			thumbLeft = 0;
		} else if (thumbLeft > onBitmap.getWidth() - thumbBitmap.getWidth()) {
			thumbLeft = onBitmap.getWidth() - thumbBitmap.getWidth();
		}

		canvas.drawBitmap(thumbBitmap, thumbLeft, 0, paint);

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press outside the switch bitmap is not consumed here and falls through to the
			// view's onTouchEvent.
			if (event.getX() > onBitmap.getWidth()
					|| event.getY() > onBitmap.getHeight()) {
				return false;
			}
			pressed = true;
			downX = event.getX();
			currentX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			pressed = false;
			// Release uses the finger's x and cancel uses the last tracked x; ending in the right
			// half checks the switch.
			if (event.getX() >= onBitmap.getWidth() / 2) {
				currentX = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
				checked = true;
			} else {
				currentX = currentX - thumbBitmap.getWidth() / 2;
				checked = false;
			}

			break;
		case MotionEvent.ACTION_CANCEL:
			pressed = false;
			if (currentX >= onBitmap.getWidth() / 2) {
				currentX = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
				checked = true;
			} else {
				currentX = currentX - thumbBitmap.getWidth() / 2;
				checked = false;
			}

			break;
		default:
			break;
		}
		// Every handled event triggers a redraw and is consumed.
		this.invalidate();
		return true;
	}

}
