/*
 * Pages through adapter positions by sliding three page objects that are reused as a ring.
 * pageIndex is the slot on screen and position the adapter position it shows; the slot after it
 * holds the next position and the slot before it the previous one. showNext, showPrevious, key
 * presses and handleTouch set direction and call settlePage. settlePage rotates the ring, gives
 * the freed slot its new position and starts the slide animation. galleryWidth, set in onLayout,
 * drives both the page offsets and the release threshold.
 */
package com.gallenia.libs.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class FlingGallery extends FrameLayout {
	
    public static int getDefaultPage() {
		return 0;
	}
	private final int swipeThreshold = 120;
	private final int shortDuration = 250;
	private final int longDuration = 400;
	/**
     * Standard animation for a scrolling event.
     */
    private SlideAnimation slideAnimation;
	/**
     * Extra distance added to the offset of the neighbouring pages.
     */
	int swipeOffset = 0;
	
	int animDuration = 250;

	/**
     * Fraction of the gallery width that decides, on release, whether the
     * swipe changes the page.
     */
	private float ratio = 0.5f;
	
	/**
	 * With wrapAround, a step past either end continues at the other end instead of going out of
	 * range.
	 */
	private boolean wrapAround = true;
	
	Adapter adapter;
	Interpolator interpolator;
	Context context;
	private GestureDetector gestureDetector;
	GalleryPage pages[];
	int galleryWidth = 0;
	boolean pendingLeft = false;
	boolean pendingRight = false;
	float unusedRatio = 0.0f;
	long lastTime = 0;
	
	/**
	 * Pending step for settlePage: positive goes to the previous position, negative to the next, 0
	 * stays.
	 */
	int direction = 0;
	int position = 0;
	int pageIndex = 0;
	OnPageChangeListener listener = null;
	
	public FlingGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public FlingGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	/**
	 * Horizontal offset of the page at index, relative to the page at currentIndex.
	 */
	static int getPageOffset(FlingGallery gallery, int index, int currentIndex){
		// The slot before the current one gets plus (width + swipeOffset), the slot after it gets
		// minus that, and the current slot gets 0. A width of 480 gives +480, -480 and 0.
		int offset = gallery.galleryWidth + gallery.swipeOffset;
		if(index != previousIndex(currentIndex)){
			if(index == nextIndex(currentIndex))
				offset *= -1;
			else
				offset = 0;
		}
		return offset;
	}

	private void init(Context context){
        this.context = context;
        this.adapter = null;
        
    	this.pages = new GalleryPage[3];
        this.pages[0] = new GalleryPage(this, 0, this);
        this.pages[1] = new GalleryPage(this, 1, this);
        this.pages[2] = new GalleryPage(this, 2, this);
        this.slideAnimation = new SlideAnimation(this);
        this.slideAnimation.setAnimationListener(new PageAnimationListener(this));
    	
    	gestureDetector = new GestureDetector(new FlingGestureListener(this));
    	interpolator = AnimationUtils.loadInterpolator(this.context, android.R.anim.decelerate_interpolator);
	}
	
    /**
     * Going below 0 gives the last position when wrapping; otherwise it gives -1, which is outside
     * the adapter.
     */
    private int previousPosition(int position){
    	int previous = position - 1;
    	if(previous < 0){
    		previous = -1;
    		
    		if(this.wrapAround) previous = this.getMaxPosition();
    	}
    	
        return previous;
    }

    private int nextPosition(int position){
    	// Going past the last position gives 0 when wrapping; otherwise it gives the item count.
    	// With 5 items, next of 4 is 0 or 5.
    	int next = position + 1;
    	
    	if (next > this.getMaxPosition()){
    		next = this.getMaxPosition() + 1;
    		
    		if(this.wrapAround) next = 0;
    	}
    	
        return next;
    }
    
    static int previousIndex(int index){
    	return index == 0 ? 2 : index-1;
    }
    
	private int getAdapterCount(){
		if(this.adapter == null)
			return 0;
		else
			return this.adapter.getCount();
	}
	
    static int nextIndex(int index){
    	return index == 2 ? 0 : index+1;
    }

	static void setPendingLeft(FlingGallery gallery){
		gallery.pendingLeft = true;
	}

	static void resetDirection(FlingGallery gallery){
		gallery.direction = 0;
	}

	static void setPendingRight(FlingGallery gallery){
		gallery.pendingRight = true;
	}
	
	public final void setAdapter(Adapter adapter){
        this.adapter = adapter;
    	// With 5 items and wrapping, slots 0, 1 and 2 get positions 0, 1 and 4.
    	position = getDefaultPage();
    	pageIndex = 0;
    	
        pages[0].setPosition(position);
        pages[1].setPosition(nextPosition(position));
        pages[2].setPosition(previousPosition(position));

        pages[0].layout(0, pageIndex);
        pages[1].layout(0, pageIndex);
        pages[2].layout(0, pageIndex);
    }
	
	public final void setOnPageChangeListener(OnPageChangeListener listener){
		this.listener = listener;
	}
	
	public final boolean handleTouch(MotionEvent ev){
		boolean isHandled = gestureDetector.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP && (pendingLeft || pendingRight)) {
            // With width 480 and ratio 0.5 the threshold is 240. A current-page offset of -240 or
            // less steps back, 240 or more steps forward, and anything in between leaves direction
            // unchanged.
            float value = this.galleryWidth * this.ratio;
            int swipeThreshold = this.galleryWidth - (int) value;
            int offset = this.pages[this.pageIndex].getOffset();
            
            if (offset <= swipeThreshold * -1){
                this.direction = 1;
            }
            if (offset >= swipeThreshold){
                this.direction = -1;
            }

            settlePage();
        }
        
		return isHandled;
	}

	public final int getMaxPosition(){
		// An empty or missing adapter still reports 0, so position 0 stays usable.
		return this.getAdapterCount() == 0 ? 0 : this.getAdapterCount() - 1;
	}
	
	final void showPrevious(){
        direction = 1;
        settlePage();
	}
	
	final void showNext(){
        direction = -1;
        settlePage();
	}
	/**
     * Moves to the page given by the pending direction, assigns the freed page
     * its new position and starts the slide animation.
     */
	final void settlePage(){
		int newIndex = this.pageIndex;
		int freedIndex;
		int freedPosition;
		
		this.pendingLeft = false;
		this.pendingRight = false;

		// A step back happens only from a position above 0 or when wrapping; otherwise the same
		// slot is animated again.
		if (this.direction > 0 && (this.position > 0 || this.wrapAround)) {
			newIndex = previousIndex(this.pageIndex);
			this.position = this.previousPosition(this.position);
			
			// The slot that was ahead of the old page becomes the one behind the new page and gets
			// the position before the new one.
			freedIndex = nextIndex(this.pageIndex);
			freedPosition = this.previousPosition(this.position);
		} else {
			freedIndex = 0;
			freedPosition = 0;
		}
		
		if (this.direction < 0 && (this.position < this.getMaxPosition() || this.wrapAround)) {
			// Example with 5 items, wrapping, position 0 in slot 0: slot 1 becomes current at
			// position 1, and freed slot 2 goes from position 4 to position 2.
			newIndex = nextIndex(this.pageIndex);
			this.position = this.nextPosition(this.position);
			
			freedIndex = previousIndex(this.pageIndex);
			freedPosition = this.nextPosition(this.position);
		}
		
		if (newIndex != pageIndex) {
			this.pageIndex = newIndex;
			this.pages[freedIndex].setPosition(freedPosition);
		}
		
		
		this.pages[this.pageIndex].show();
		this.slideAnimation.setPage(this.pageIndex);
		this.startAnimation(this.slideAnimation);
		
        // Clearing direction stops a later settle from repeating this step.
        this.direction = 0;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		boolean isHandled=true;
		
        switch (keyCode) {
	    	case KeyEvent.KEYCODE_DPAD_RIGHT:
				this.showNext();
	            break;
	        case KeyEvent.KEYCODE_DPAD_LEFT:
				this.showPrevious();
	            break;
	        default:
	        	isHandled = super.onKeyDown(keyCode, msg);
	        	break;
        }

        return isHandled;
    }
    
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		// The width is refreshed on every layout, but the pages are laid out again only when the
		// bounds changed.
		this.galleryWidth = r - l;
		
		if(changed){
			pages[0].layout(0, pageIndex);
			pages[1].layout(0, pageIndex);
			pages[2].layout(0, pageIndex);
		}
	}

}
