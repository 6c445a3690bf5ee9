/*
 * A tile that fills itself with a ViewFlipper holding image frames, with an optional text label at
 * the bottom left and a badge image at the bottom right. Frames change with slide-in-left and
 * slide-out-right animations. An image whose drawable is an AnimationDrawable gets a click
 * listener built from this tile and that drawable.
 */
package com.gallenia.app.accountbook.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gallenia.app.accountbook.R;

/**
 * 菜单View
 */
public class MetroView extends RelativeLayout {
	private int mode = 0;
	/** 自动轮换视图 */
	private ViewFlipper flipper = null;
	private int count = 0;

	/**
	 * 角标
	 */
	private ImageView badgeView = null;

	public MetroView(Context context) {
		super(context);
		initViews();
	}

	public MetroView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		flipper = new ViewFlipper(this.getContext());
		// The flipper is added in every constructor, so addImageFrame can always add to it; it
		// fills the tile and is centred.
		RelativeLayout.LayoutParams flipperLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		flipperLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		flipper.setLayoutParams(flipperLayoutParams);
		flipper.setInAnimation(this.getContext(), R.anim.slide_in_left);
		flipper.setOutAnimation(this.getContext(), R.anim.slide_out_right);
		addView(flipper);
	}

	/**
	 * 添加图片
	 * 
	 * @param resId
	 */
	public final void addImageFrame(int resId) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				MarginLayoutParams.FILL_PARENT, MarginLayoutParams.FILL_PARENT);
		ImageView aniamtionView = new ImageView(this.getContext());
		aniamtionView.setLayoutParams(layoutParams);
		aniamtionView.setImageResource(resId);
		// The drawable is read after setImageResource, so the AnimationDrawable check sees the
		// loaded resource.
		Drawable drawable = aniamtionView.getDrawable();
		if (drawable instanceof AnimationDrawable) {
			final AnimationDrawable animationDrawable = (AnimationDrawable)drawable;
			aniamtionView.setOnClickListener(new MetroClickListener(this, animationDrawable));
		}
		
		flipper.addView(aniamtionView);

	}

	/**
	 * 添加文字标签
	 * 
	 * @param labelText
	 */
	public final void addLabel(String labelText) {

		TextView label = new TextView(this.getContext());
		// 显示在左下角
		RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		label.setLayoutParams(relLayoutParams);
		label.setText(labelText);
		label.setTextColor(Color.BLACK);

		// Added after the flipper, so the label is drawn above the images.
		addView(label);
	}

	/**
	 * 设定角标图片，首次调用时创建角标
	 * 
	 * @param drawableId
	 */
	public final void setBadgeImage(int drawableId) {
		// Created and added only on the first call; later calls just swap the image, and being
		// added after the flipper keeps it on top.
		if (badgeView == null) {
			badgeView = new ImageView(this.getContext());
			// 显示在右下角
			RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			badgeView.setLayoutParams(relLayoutParams);
			addView(badgeView);
		}
		badgeView.setImageResource(drawableId);
	}
}
