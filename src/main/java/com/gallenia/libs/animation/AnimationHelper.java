/*
 * Static factories and helpers for view animations: shrink, rotate and burst animations, plus
 * showButtons and hideButtons, which slide each ImageButton child of a container in from, or out
 * to, a point set by its margins and the shared offsets, staggering the children. initOffsets
 * rescales those shared offsets by screen density, and until it is called they stay at their pixel
 * defaults.
 */
package com.gallenia.libs.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

public final class AnimationHelper {
	
	private static int offsetX = 15;
	
    private static int offsetY = -13;
	
	public static Animation createShrinkAnimation()
	{
        // Scales about the view centre down to zero, and fill-after keeps the view drawn at zero
        // once the animation ends.
        Animation tmpShrinkAnim = new ScaleAnimation(1,0,1,0,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        tmpShrinkAnim.setDuration(300L);
        tmpShrinkAnim.setFillAfter(true);
        return tmpShrinkAnim;
    }
    
    public static Animation createRotateAnimation(float fromDegrees,float toDegrees,int duration)
    {
    	 RotateAnimation rotate = new RotateAnimation(fromDegrees,toDegrees,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
         rotate.setDuration(duration);
         rotate.setFillAfter(true);
         return rotate;
    }
    
    public static void initOffsets(Context context)
    {
        // With density 2.0 this gives offsetX 21 and offsetY -17, the casts dropping the
        // fractions.
        offsetX = (int) (10.667d * context.getResources().getDisplayMetrics().density);
        offsetY = -((int) (8.667d * context.getResources().getDisplayMetrics().density));
    }
	
	public static void showButtons(ViewGroup buttonContainer)
	{
		for (int i=0;i<buttonContainer.getChildCount();i++)
		{
			ImageButton v = (ImageButton) buttonContainer.getChildAt(i);
			v.setVisibility(View.VISIBLE);
			v.setClickable(true);
			v.setFocusable(true);
            ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // Each button starts shifted by its margins less the offsets and glides to its
            // laid-out place; with rightMargin 100, bottomMargin 50 and offsets 21 and -17 it
            // starts 79 px right and 33 px down.
            float fromX = lps.rightMargin - offsetX;
            float toX = 0f;
            float fromY = offsetY + lps.bottomMargin;
            float toY = 0f;
            Animation iconinAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
            iconinAnimation.setFillAfter(true);
            iconinAnimation.setDuration(300L);
            // Delays rise with child order, so five children start at 0, 25, 50, 75 and 100 ms,
            // and Math.max keeps a single child from dividing by zero.
            iconinAnimation.setStartOffset((i * 100) / Math.max(1, buttonContainer.getChildCount() - 1));
            iconinAnimation.setInterpolator(new OvershootInterpolator(2.0f));
            v.startAnimation(iconinAnimation);
		}
	}
	
    public static Animation createBurstAnimation()
    {
        AnimationSet burst = new AnimationSet(true);
        Animation scale = new ScaleAnimation(1, 4, 1, 4,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        Animation fade = new AlphaAnimation(1, 0);
        burst.addAnimation(scale);
        burst.addAnimation(fade);
        burst.setDuration(400L);
        burst.setFillAfter(true);
        return burst;
    }

	public static void hideButtons(ViewGroup buttonContainer)
	{
		for (int i=0;i<buttonContainer.getChildCount();i++)
		{
			ImageButton v = (ImageButton) buttonContainer.getChildAt(i);
			ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			float fromX = 0f;
            float toX   = lps.rightMargin - offsetX;
            float fromY = 0f;
            float toY   = offsetY + lps.bottomMargin;
			Animation animation = new TranslateAnimation(fromX,toX,fromY,toY);
			animation.setFillAfter(true);
			animation.setDuration(300L);
			// Delays run in reverse so the last child leaves first, and five children wait 125,
			// 100, 75, 50 and 25 ms.
			animation.setStartOffset(((buttonContainer.getChildCount()-i) * 100)/Math.max(1, buttonContainer.getChildCount()-1));
			animation.setAnimationListener(new HideOnEndListener(v));
			v.startAnimation(animation);
		}
	}
}
