/*
 * Builds a full-screen image guide: a ViewPager backed by GuidePagerAdapter, a horizontal row of
 * dot indicators centred at the bottom, and an unlock TextView stacked just above that row. Every
 * constructor calls initViews, so these children exist before any setter runs. setGuideImages
 * fills pageViews and indicators from resource ids and notifies the adapter; page changes go to a
 * GuidePageChangeListener bound to this view, and setUnlockListener attaches the caller's click
 * handler to the unlock text.
 */
package com.gallenia.app.accountbook.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends RelativeLayout {
	// 以下字段定义了引导视图的UI控件及布局。
	private ViewPager pager = null;
	private Selectable state = null;
	private LinearLayout indicatorLayout = null;
	// 以下字段用于存放图片和视图。
	List pageViews = new ArrayList();
	private GuidePagerAdapter adapter = null;
	List indicators = new ArrayList();

	// 解锁按钮
	private TextView unlockButton = null;

	public GuideView(final Context context) {
		super(context);
		this.initViews();
	}

	public GuideView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}

	public GuideView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		this.initViews();
	}

	/**
	 * 初始化引导视图的控件。
	 */
	private void initViews() {
		// Created before the pager because setAdapter below needs it.
		this.adapter = new GuidePagerAdapter(this);
		// 引导面板
		this.pager = new ViewPager(this.getContext());
		RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.pager.setLayoutParams(pagerParams);
		this.pager.setAdapter(this.adapter);
		this.pager
				.setOnPageChangeListener(new GuidePageChangeListener(this));
		this.addView(this.pager);
		// 切换指示器
		this.indicatorLayout = new LinearLayout(this.getContext());
		RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indicatorParams.bottomMargin = 20;
		this.indicatorLayout.setLayoutParams(indicatorParams);
		this.indicatorLayout.setGravity(Gravity.CENTER);
		this.indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The fixed id must be set before the unlock button's ABOVE rule reads it through getId;
		// without an id that rule has no anchor.
		this.indicatorLayout.setId(1000);
		this.addView(this.indicatorLayout);
		// “我要解锁”浮动按钮
		this.unlockButton = new TextView(this.getContext());
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Puts the button directly over the indicator row, with bottomMargin 5 as the gap.
		buttonParams.addRule(RelativeLayout.ABOVE, this.indicatorLayout.getId());
		buttonParams.bottomMargin = 5;
		this.unlockButton.setText("我要解锁");
		this.unlockButton.setLayoutParams(buttonParams);
		this.unlockButton.setTextColor(this.getResources().getColor(R.color.txt_normal));
		this.unlockButton.setPadding(3, 3, 3, 3);
		this.unlockButton.setTextSize(18.0f);
		this.unlockButton.setGravity(Gravity.CENTER);
		this.unlockButton.setBackgroundResource(R.drawable.yicai_info_btn_common);
		this.unlockButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_unlock, 0, 0, 0);
		this.addView(this.unlockButton);
	}

	/**
	 * 设置“我要解锁”按钮的点击事件监听器。
	 * @param listener “我要解锁”按钮的点击事件监听器。
	 */
	public final void setUnlockListener(final View.OnClickListener listener) {
		if (this.unlockButton != null) {
			this.unlockButton.setOnClickListener(listener);
		}
	}

	/**
	 * 设置引导视图的图片。
	 *
	 * @param images
	 *            引导视图的图片资源标识数组
	 */
	public final void setGuideImages(final int[] images) {
		// A null array changes nothing and keeps the current pages and dots.
		if (images != null) {
			// Clearing both lists and the indicator row first makes a second call replace the
			// guide rather than append to it.
			this.pageViews.clear();
			this.indicators.clear();
			this.indicatorLayout.removeAllViews();
			this.indicatorLayout.removeAllViewsInLayout();
			// 缓存图片到ImageView并填充ViewPager。
			for (int page = 0; page < images.length; page++) {
				final int imageRes = images[page];
				final ImageView image = new ImageView(this.getContext());
				LayoutParams imageParams = new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				image.setLayoutParams(imageParams);
				image.setImageResource(imageRes);
				this.pageViews.add(image);
			}
			// 设置切换指示器。
			for (int index = 0; index < images.length; index++) {
				LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				final ImageView indicator = new ImageView(this.getContext());
				indicatorParams.rightMargin = 5;
				indicatorParams.leftMargin = 5;
				indicator.setLayoutParams(indicatorParams);
				// Only the first dot starts focused, e.g. three images give focused, unfocused,
				// unfocused.
				if (index == 0) {
					indicator.setImageResource(R.drawable.img_guide_focused);
				} else {
					indicator.setImageResource(R.drawable.img_guide_unfocused);
				}
				this.indicators.add(indicator);
				this.indicatorLayout.addView(indicator);
			}

			// Notified only after both lists are complete, so the pager queries the adapter again
			// with the new pages in place.
			this.adapter.notifyDataSetChanged();
		}
	}
}
