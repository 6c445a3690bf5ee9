/*
 * Builds a five-item fan from an inflated layout: a centre item with an inner and an outer item on
 * each side. spreadItems animates the side items outwards and shrinks the outer pair, and it grows
 * the centre item. The constructor runs it once. Clicking the centre toggles between that spread
 * layout and the collapsed one, and the spread field tracks which one is showing. Every item
 * click, including the centre, calls the shared viewProvider with a position from 0 to 4, counted
 * from the left.
 */
package com.gallenia.libs.view.group;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gallenia.app.accountbook.R;

/**
 * 鱼眼视图组类型
 */
public class FishEyeGroup extends BaseGroup implements View.OnClickListener {

    /**
     * 左外侧子项
     */
    private LinearLayout leftOuterItem = null;

    /**
     * 左侧子项
     */
    private LinearLayout leftItem = null;

    /**
     * 中间子项
     */
    private LinearLayout centerItem = null;

    /**
     * 右侧子项
     */
    private LinearLayout rightItem = null;

    /**
     * 右外侧子项
     */
    private LinearLayout rightOuterItem = null;

    /**
     * 子项容器
     */
    private RelativeLayout container = null;

    /**
     * 展开状态
     */
    private boolean spread = true;

    /**
     * 构造方法
     * @param context 上下文
     * @param attrs 属性集
     */
    public FishEyeGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, or this cast throws. The layout is inflated with no
        // parent, and the group attaches it further down.
        LayoutInflater inflater = ((Activity) context).
                getLayoutInflater();
        View contentLayout = inflater.inflate(
                R.layout.layout_income, null);
        container = (RelativeLayout) contentLayout.
                findViewById(R.id.layout_income_container);
        leftItem = (LinearLayout) contentLayout.
                findViewById(R.id.layout_income_item_left);
        // The null checks only guard the click listeners: spreadItems dereferences all five items
        // and the container, so the layout must contain all of them.
        if (null != leftItem) {
            leftItem.setOnClickListener(this);
        }
        leftOuterItem = (LinearLayout) contentLayout.
                findViewById(R.id.layout_income_item_left_outer);
        if (null != leftOuterItem) {
            leftOuterItem.setOnClickListener(this);
        }
        centerItem = (LinearLayout) contentLayout.
                findViewById(R.id.layout_income_item_center);
        if (null != centerItem) {
            centerItem.setOnClickListener(this);
        }
        rightItem = (LinearLayout) contentLayout.
                findViewById(R.id.layout_income_item_right);
        if (null != rightItem) {
            rightItem.setOnClickListener(this);
        }
        rightOuterItem = (LinearLayout) contentLayout.
                findViewById(R.id.layout_income_item_right_outer);
        if (null != rightOuterItem) {
            rightOuterItem.setOnClickListener(this);
        }
        // Adding the content before spreadItems puts the items on screen before their animations
        // start. Since spread starts as true, the first click on the centre collapses the fan.
        this.addView(contentLayout);
        this.spreadItems();
    }

    /**
     * 显示各子项
     */
    private void spreadItems() {

        // 左内层
        TranslateAnimation leftMove = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, -120,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        // The inner items move in 300 ms and the outer ones take 500 ms, so the inner pair reaches
        // its place first.
        leftMove.setDuration(300);
        leftMove.setRepeatCount(0);
        // fillAfter keeps the drawn end position until the end listener moves the item itself
        // there, so its touch area follows.
        leftMove.setFillAfter(true);
        // The listener is given the item, its final horizontal offset in pixels and its final
        // scale, which here are -120 and 1 to match this animation's end.
        leftMove.setAnimationListener(new SpreadEndListener(leftItem, -120, 1f));
        leftItem.startAnimation(leftMove);

        // 左外层
        TranslateAnimation leftOuterMove = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, -300,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        leftOuterMove.setDuration(500);
        leftOuterMove.setRepeatCount(0);
        // The set scales after it translates, about the item's centre, so the 300 px slide is
        // drawn as 240 px: the end listener is handed that.
        ScaleAnimation leftOuterScale = new ScaleAnimation(1f, 0.8f,
                1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        leftOuterScale.setDuration(500);
        leftOuterScale.setRepeatCount(0);
        // Passing true makes the move and the scale share the set's interpolator. Both last 500
        // ms, so they end together.
        AnimationSet leftOuterSet = new AnimationSet(true);
        leftOuterSet.addAnimation(leftOuterMove);
        leftOuterSet.addAnimation(leftOuterScale);
        leftOuterSet.setFillAfter(true);
        leftOuterSet.setAnimationListener(new SpreadEndListener(leftOuterItem, -240, 0.8f));
        leftOuterItem.startAnimation(leftOuterSet);

        // 右内层
        TranslateAnimation rightMove = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 120,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        rightMove.setDuration(300);
        rightMove.setRepeatCount(0);
        rightMove.setFillAfter(true);
        rightMove.setAnimationListener(new SpreadEndListener(rightItem, 120, 1f));
        rightItem.startAnimation(rightMove);
        // bringChildToFront moves a child to the end of the container's drawing order. Because the
        // centre item is moved last, it is drawn above everything, and the right inner item is
        // drawn above the right outer one. The left items keep their order from the layout.
        container.bringChildToFront(rightItem);

        // 右外层
        TranslateAnimation rightOuterMove = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 300,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        rightOuterMove.setDuration(500);
        rightOuterMove.setRepeatCount(0);
        ScaleAnimation rightOuterScale = new ScaleAnimation(1f, 0.8f,
                1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rightOuterScale.setDuration(500);
        rightOuterScale.setRepeatCount(0);
        AnimationSet rightOuterSet = new AnimationSet(true);
        rightOuterSet.addAnimation(rightOuterMove);
        rightOuterSet.addAnimation(rightOuterScale);
        rightOuterSet.setFillAfter(true);
        rightOuterSet.setAnimationListener(new SpreadEndListener(rightOuterItem, 240, 0.8f));
        rightOuterItem.startAnimation(rightOuterSet);

        // 中心层
        ScaleAnimation centerScale = new ScaleAnimation(1.0f, 1.2f,
                1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        centerScale.setDuration(500);
        centerScale.setRepeatCount(0);
        centerScale.setFillAfter(true);
        // The centre keeps an offset of 0 and ends at scale 1.2, which matches the 1.0 to 1.2
        // animation.
        centerScale.setAnimationListener(new SpreadEndListener(centerItem, 0, 1.2f));
        centerItem.startAnimation(centerScale);
        container.bringChildToFront(centerItem);
    }

    /**
     * 点击事件监听
     * @param v 点击的视图
     */
    @Override
    public void onClick(View v) {
        // Positions run from 0 for the left outer item to 4 for the right outer one. The view that
        // getItemView returns is ignored here, and with no provider set a click only animates, on
        // the centre, or does nothing.
        if (v.equals(leftOuterItem)) {
            if (null != this.viewProvider) {
                this.viewProvider.getItemView(0);
            }
        } else if (v.equals(leftItem)) {
            if (null != this.viewProvider) {
                this.viewProvider.getItemView(1);
            }
        } else if (v.equals(centerItem)) {
            // These reverse animations start from the offsets that spreadItems left behind. That
            // returns each item to offset 0 and returns the centre from 1.2 to 1.0. The items first
            // go back to their layout place, as the animations run from there.
            if (this.spread) {
                SpreadEndListener.place(leftOuterItem, 0, 1f);
                SpreadEndListener.place(leftItem, 0, 1f);
                SpreadEndListener.place(centerItem, 0, 1f);
                SpreadEndListener.place(rightItem, 0, 1f);
                SpreadEndListener.place(rightOuterItem, 0, 1f);
                // 左内层
                TranslateAnimation leftMove = new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, -120,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0);
                // Every collapse animation lasts 500 ms, including the inner items, which spread
                // in 300 ms.
                leftMove.setDuration(500);
                leftMove.setRepeatCount(0);
                leftMove.setFillAfter(true);
                // The collapse animations have no end listener. fillAfter holds each item at
                // offset 0 and scale 1, which matches where place has already put it.
                leftItem.startAnimation(leftMove);

                // 左外层
                TranslateAnimation leftOuterMove = new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, -300,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0);
                leftOuterMove.setDuration(500);
                leftOuterMove.setRepeatCount(0);
                ScaleAnimation leftOuterScale = new ScaleAnimation(0.8f, 1.0f,
                        0.8f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                leftOuterScale.setDuration(500);
                leftOuterScale.setRepeatCount(0);
                AnimationSet leftOuterSet = new AnimationSet(true);
                leftOuterSet.addAnimation(leftOuterMove);
                leftOuterSet.addAnimation(leftOuterScale);
                leftOuterSet.setFillAfter(true);
                leftOuterItem.startAnimation(leftOuterSet);

                // 右内层
                TranslateAnimation rightMove = new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, 120,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0);
                rightMove.setDuration(500);
                rightMove.setRepeatCount(0);
                rightMove.setFillAfter(true);
                rightItem.startAnimation(rightMove);
                // The same front-ordering as in spreadItems is used, so the centre still draws
                // above the right items while they slide back in.
                container.bringChildToFront(rightItem);

                // 右外层
                TranslateAnimation rightOuterMove = new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, 300,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0);
                rightOuterMove.setDuration(500);
                rightOuterMove.setRepeatCount(0);
                ScaleAnimation rightOuterScale = new ScaleAnimation(0.8f, 1.0f,
                        0.8f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rightOuterScale.setDuration(500);
                rightOuterScale.setRepeatCount(0);
                AnimationSet rightOuterSet = new AnimationSet(true);
                rightOuterSet.addAnimation(rightOuterMove);
                rightOuterSet.addAnimation(rightOuterScale);
                rightOuterSet.setFillAfter(true);
                rightOuterItem.startAnimation(rightOuterSet);

                // 中心层
                ScaleAnimation centerScale = new ScaleAnimation(1.2f, 1.0f,
                        1.2f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                centerScale.setDuration(500);
                centerScale.setRepeatCount(0);
                centerScale.setFillAfter(true);
                centerItem.startAnimation(centerScale);
                container.bringChildToFront(centerItem);

                // 设置状态
                this.spread = false;
            } else {
                // spreadItems runs its animations from offset 0 again, which is where the collapse
                // left every item.
                this.spreadItems();
                this.spread = true;
            }
            // Position 2 is requested after both a collapse and a spread, so the provider cannot
            // tell the two apart from this call.
            if (null != this.viewProvider) {
                this.viewProvider.getItemView(2);
            }
        } else if (v.equals(rightItem)) {
            if (null != this.viewProvider) {
                this.viewProvider.getItemView(3);
            }
        } else if (v.equals(rightOuterItem)) {
            if (null != this.viewProvider) {
                this.viewProvider.getItemView(4);
            }
        }
    }
}
