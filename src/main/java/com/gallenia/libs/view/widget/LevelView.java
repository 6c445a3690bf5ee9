/*
 * Shows a level as a row of image views set up from XML attributes. The constructor reads the
 * count and the current level, builds one image per step with the default background, then paints
 * the level over them.
 */
package com.gallenia.libs.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gallenia.app.accountbook.R;

public class LevelView extends LinearLayout {

	protected int levelCount = 5;
	protected int filledDrawableRes = R.drawable.b21;
	protected int emptyDrawableRes = R.drawable.b20;
	protected int defaultDrawableRes = R.drawable.b2;
	protected int currentLevel = 0;
	protected ImageView[] levelViews = null;

	public LevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attrArray = context.obtainStyledAttributes(attrs, com.gallenia.libs.main.R.styleable.LevelView);
		// attribute indexes within the LevelView styleable
		int level = attrArray.getInt(com.gallenia.libs.main.R.styleable.LevelView_levelCount, this.levelCount);
		this.currentLevel = attrArray.getInt(com.gallenia.libs.main.R.styleable.LevelView_currentLevel, this.currentLevel);
		// The typed array is recycled only after both values have been read.
		attrArray.recycle();
		
		this.setLevelCount(level);
		this.updateLevel(this.currentLevel);
	}

	/**
	 * Any count outside 1 to 10 falls back to 5, so 12 builds 5 images. The old images are removed
	 * before the new ones are added.
	 */
	private void setLevelCount(int count){
		this.levelCount = 5;
		
		this.levelViews = null;
		this.removeAllViews();
		this.removeAllViewsInLayout();
		
		if((count > 0) && (count <= 10)){
			this.levelCount = count;
		}
		
		this.levelViews = new ImageView[this.levelCount];
		
		for(int i=0; i<this.levelCount; i++){
			ImageView view = new ImageView(this.getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
			view.setBackgroundResource(this.defaultDrawableRes);
			this.addView(view);
			
			this.levelViews[i] = view;
		}
		
	}
	
	/**
	 * Positive values fill the first lvl images, negative values empty the first -lvl, and 0 only
	 * resets currentLevel. A value larger than the image count stops at the end and stores that
	 * count: lvl 7 on 5 images sets currentLevel to 5.
	 */
	private void updateLevel(int lvl){
		if(lvl > 0){
			for(int i=0; i<lvl; i++){
				if(i > (this.levelViews.length - 1)){
					this.currentLevel = i;
					break;
				}
				this.levelViews[i].setBackgroundResource(this.filledDrawableRes);
			}
		}else if(lvl < 0){
			for(int i=0; i < -lvl; i++){
				if(i > (this.levelViews.length - 1)){
					this.currentLevel = i;
					break;
				}
				this.levelViews[i].setBackgroundResource(this.emptyDrawableRes);
			}
		}else{
			this.currentLevel = 0;
		}
	}
}
