/*
 * Lets the user reorder list rows by dragging them by a handle. A press on a row whose layout has
 * a drag_handle view, at any x more than 20 pixels left of the handle's left edge, copies the row
 * into a bitmap and shows it in its own window above the list. While that floating row exists,
 * onTouchEvent owns the gesture: it moves the row with the finger, tracks the row under it and
 * scrolls near the edges. On release the adapter item moves from the start position to the drop
 * position, so the adapter must be a ReorderableAdapter or the cast fails.
 */
package com.gallenia.libs.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.gallenia.app.accountbook.R;

public class DragdropListView extends BaseListView {
	
	/**
	 * Adapter position the dragged row would drop at; it is INVALID_POSITION when the press hits
	 * no row.
	 */
	private int dragPosition;
	private int dragStartPosition;
	private ImageView dragView;
	private int touchOffsetY;

	private WindowManager.LayoutParams dragLayoutParams;
	private WindowManager windowManager;
	/**
	 * Difference between screen y and list y, so a list-local y plus this value gives the floating
	 * window's screen y.
	 */
	private int windowOffsetY;
	
	private int touchSlop;
	
	/**
	 * A finger above scrollUpperLimit or below scrollLowerLimit scrolls the list; both limits are
	 * fixed when the press starts.
	 */
	private int scrollUpperLimit;
	private int scrollLowerLimit;
	

	public DragdropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DragdropListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Clearing the field means a second call finds nothing to remove.
	 */
	private void removeDragView(){
		if(this.dragView != null){
			this.windowManager.removeView(this.dragView);
			this.dragView = null;
		}
	}
	
	@Override
	protected final void init() {
		ViewConfiguration configuration = ViewConfiguration.get(this.getContext());
		this.touchSlop = configuration.getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isIntercept=false;
		
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			// The start and the current target are both recorded; a press that hits no row goes to
			// the ListView as usual.
			this.dragPosition = this.pointToPosition(x, y);
			this.dragStartPosition = this.dragPosition;
			if(this.dragPosition == ListView.INVALID_POSITION){
				isIntercept = super.onInterceptTouchEvent(ev);
			}else{
				// Child views cover only visible rows, so the position is shifted by the first
				// visible one: position 12 with row 10 first gives child 2. Row views must be
				// ViewGroups for this cast.
				ViewGroup item = (ViewGroup) this.getChildAt(this.dragPosition - this.getFirstVisiblePosition());
				this.touchOffsetY = y - item.getTop();
				// Press at y 150 with raw y 300 on a row whose top is 120 gives touchOffsetY 30
				// and windowOffsetY 150, so the window starts at 150 - 30 + 150 = 270, the row's
				// screen top.
				this.windowOffsetY = (int) (ev.getRawY() - y);
				
				View dragHandle = item.findViewById(R.id.drag_handle);
				if((dragHandle != null) && (x > dragHandle.getLeft() - 20)){
					// The scroll zones are the outer thirds of the list, pushed out so the press
					// point is at least a slop inside them. Height 900, y 100, slop 16 gives upper
					// min(84, 300) = 84 and lower max(116, 600) = 600, so no scrolling happens at
					// the start of the drag.
					this.scrollUpperLimit = Math.min(y - this.touchSlop, this.getHeight() / 3);
					this.scrollLowerLimit = Math.max(y + this.touchSlop, this.getHeight() * 2 / 3);

					item.setDrawingCacheEnabled(true);
					Bitmap bm = Bitmap.createBitmap(item.getDrawingCache());
					
					this.removeDragView();
					this.dragLayoutParams = new WindowManager.LayoutParams();
					this.dragLayoutParams.gravity = Gravity.TOP;
					this.dragLayoutParams.x = 0;
					this.dragLayoutParams.y = y - this.touchOffsetY + this.windowOffsetY;
					this.dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
					this.dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
					// The window takes neither focus nor touches, so the touches still go to the
					// list under it.
					this.dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
					this.dragLayoutParams.format = PixelFormat.TRANSLUCENT;
					this.dragLayoutParams.windowAnimations = 0;
					ImageView v = new ImageView(this.getContext());
					v.setImageBitmap(bm);
					this.windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
					this.windowManager.addView(v, this.dragLayoutParams);
					this.dragView = v;
				}
			}
		}else{
			isIntercept = super.onInterceptTouchEvent(ev);
		}
		
		return isIntercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean isHandled=false;
		
		if((this.dragView != null)&&(this.dragPosition != ListView.INVALID_POSITION)){
			switch(ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				int y = (int)ev.getY();
				if(this.dragView != null){
					// On the first move the floating row becomes 80% opaque; it follows the finger
					// and keeps its offset from the touch point.
					this.dragLayoutParams.alpha = 0.8f;
					this.dragLayoutParams.y = y - this.touchOffsetY + this.windowOffsetY;
					this.windowManager.updateViewLayout(this.dragView, this.dragLayoutParams);
				}
				
				// Rows are probed at x = 0; a miss between rows keeps the last valid target.
				int pos = this.pointToPosition(0, y);
				if(pos != ListView.INVALID_POSITION)
					this.dragPosition = pos;
				
				int scrollY = 0;
				// Each move event inside a zone scrolls 8 pixels. setSelectionFromTop moves the
				// target row from its top to top plus 8 near the top edge (a top of 40 becomes
				// 48), or to top minus 8 near the bottom edge.
				if(y < this.scrollUpperLimit)
					scrollY = 8;
				else if(y > this.scrollLowerLimit)
					scrollY = -8;
				if(scrollY != 0){
					View item = this.getChildAt(this.dragPosition - this.getFirstVisiblePosition());
					this.setSelectionFromTop(this.dragPosition, item.getTop() + scrollY);
				}
				
				break;
			case MotionEvent.ACTION_UP:
				y = (int)ev.getY();
				
				// Once the floating row is gone, later events in this view go to the ListView
				// again.
				this.removeDragView();
				pos = this.pointToPosition(0, y);
				if(pos != ListView.INVALID_POSITION)
					this.dragPosition = pos;
				
				// A drop above the first visible child goes to position 0, and a drop below the
				// last visible child goes to the adapter's last position.
				if(y < this.getChildAt(0).getTop())
					this.dragPosition = 0;
				else if(y > this.getChildAt(this.getChildCount()-1).getBottom())
					this.dragPosition = this.getAdapter().getCount() - 1;
				
				// Remove then insert moves the item: start 2 and drop 5 leaves it at index 5, and
				// the items that were at 3 to 5 move up one place.
				if((this.dragPosition >= 0) && (this.dragPosition < this.getAdapter().getCount())){
					ReorderableAdapter adapter=(ReorderableAdapter) this.getAdapter();
				     Object item=adapter.getItem(this.dragStartPosition);
				     adapter.remove(item);
				     adapter.insert(item, this.dragPosition);
				}
			    break;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled drag moves nothing; only its floating row goes.
				this.removeDragView();
				break;
			default:
				break;
			}
			
			// While dragging, every event is consumed here and never reaches the ListView's own
			// scrolling or clicks.
			isHandled = true;
		}else{
			isHandled = super.onTouchEvent(ev);
		}
		
		return isHandled;
	}
}
