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
     * 折叠状态
     */
    private boolean collapsed = true;

    /**
     * 构造方法
     * @param context 上下文
     * @param attrs 属性集
     */
    public FishEyeGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast means this group can only be built with an Activity context. Any other Context
        // throws ClassCastException.
        LayoutInflater inflater = ((Activity) context).
                getLayoutInflater();
        // The layout is inflated with a null root, so the root layout params come from addView
        // below and not from the XML root.
        View contentLayout = inflater.inflate(
                R.layout.layout_income, null);
        container = (RelativeLayout) contentLayout.
                findViewById(R.id.layout_income_container);
        leftItem = (LinearLayout) contentLayout.
                findViewById(R.id.layout_income_item_left);
        // Each item is looked up on its own. A missing id leaves that field null, and that item
        // gets no click listener.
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
        this.addView(contentLayout);
        // The spread animation runs right after the content is added, so the group first appears
        // in its spread state.
        this.spreadItems();
    }

    /**
     * 显示各子项
     */
    private void spreadItems() {

        // 左内层
        TranslateAnimation ta1 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, -120,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        // Inner items slide 120 px in 300 ms. Outer items slide 300 px and shrink to 0.8 over 500
        // ms.
        ta1.setDuration(300);
        ta1.setRepeatCount(0);
        // fillAfter keeps the drawn end position until the end listener moves the item itself
        // there, so its touch area follows.
        ta1.setFillAfter(true);
        ta1.setAnimationListener(new SpreadEndListener(leftItem, -120, 1f));
        leftItem.startAnimation(ta1);

        // 左外层
        TranslateAnimation ta22 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, -300,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        ta22.setDuration(500);
        ta22.setRepeatCount(0);
        // Pivoting at 0.5 of the item's own size shrinks it around its centre, so only the
        // translate moves it sideways.
        ScaleAnimation sa2 = new ScaleAnimation(1f, 0.8f,
                1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa2.setDuration(500);
        sa2.setRepeatCount(0);
        AnimationSet as2 = new AnimationSet(true);
        as2.addAnimation(ta22);
        as2.addAnimation(sa2);
        // fillAfter is set on the set itself, so the combined end state is held after the
        // animation finishes.
        as2.setFillAfter(true);
        as2.setAnimationListener(new SpreadEndListener(leftOuterItem, -300, 0.8f));
        leftOuterItem.startAnimation(as2);

        // 右内层
        TranslateAnimation ta2 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 120,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        ta2.setDuration(300);
        ta2.setRepeatCount(0);
        ta2.setFillAfter(true);
        ta2.setAnimationListener(new SpreadEndListener(rightItem, 120, 1f));
        rightItem.startAnimation(ta2);
        // The right item is raised after the left ones so it draws above them where they overlap.
        container.bringChildToFront(rightItem);

        // 右外层
        TranslateAnimation ta21 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 300,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        ta21.setDuration(500);
        ta21.setRepeatCount(0);
        ScaleAnimation sa21 = new ScaleAnimation(1f, 0.8f,
                1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa21.setDuration(500);
        sa21.setRepeatCount(0);
        AnimationSet as21 = new AnimationSet(true);
        as21.addAnimation(ta21);
        as21.addAnimation(sa21);
        as21.setFillAfter(true);
        as21.setAnimationListener(new SpreadEndListener(rightOuterItem, 300, 0.8f));
        rightOuterItem.startAnimation(as21);

        // 中心层
        ScaleAnimation sa = new ScaleAnimation(1.0f, 1.2f,
                1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(500);
        sa.setRepeatCount(0);
        sa.setFillAfter(true);
        sa.setAnimationListener(new SpreadEndListener(centerItem, 0, 1.2f));
        centerItem.startAnimation(sa);
        // The centre is raised last so it ends on top of every other item.
        container.bringChildToFront(centerItem);
    }

    /**
     * 点击事件监听
     * @param v 点击的视图
     */
    @Override
    public void onClick(View v) {
        // Positions run 0 to 4: left outer, left, centre, right, right outer. The view returned by
        // the provider is not used here.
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
            if (this.collapsed) {
                SpreadEndListener.place(leftOuterItem, 0, 1f);
                SpreadEndListener.place(leftItem, 0, 1f);
                SpreadEndListener.place(centerItem, 0, 1f);
                SpreadEndListener.place(rightItem, 0, 1f);
                SpreadEndListener.place(rightOuterItem, 0, 1f);
                // 左内层
                TranslateAnimation ta1 = new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, -120,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0);
                // Every animation in this branch lasts 500 ms. In spreadItems the inner items use
                // 300 ms instead.
                ta1.setDuration(500);
                ta1.setRepeatCount(0);
                ta1.setFillAfter(true);
                leftItem.startAnimation(ta1);

                // 左外层
                TranslateAnimation ta2 = new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, -300,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0);
                ta2.setDuration(500);
                ta2.setRepeatCount(0);
                ScaleAnimation sa2 = new ScaleAnimation(0.8f, 1.0f,
                        0.8f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                sa2.setDuration(500);
                sa2.setRepeatCount(0);
                AnimationSet as2 = new AnimationSet(true);
                as2.addAnimation(ta2);
                as2.addAnimation(sa2);
                as2.setFillAfter(true);
                leftOuterItem.startAnimation(as2);

                // 右内层
                TranslateAnimation ta3 = new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, 120,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0);
                ta3.setDuration(500);
                ta3.setRepeatCount(0);
                ta3.setFillAfter(true);
                rightItem.startAnimation(ta3);
                container.bringChildToFront(rightItem);

                // 右外层
                TranslateAnimation ta4 = new TranslateAnimation(
                        TranslateAnimation.ABSOLUTE, 300,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0,
                        TranslateAnimation.ABSOLUTE, 0);
                ta4.setDuration(500);
                ta4.setRepeatCount(0);
                ScaleAnimation sa3 = new ScaleAnimation(0.8f, 1.0f,
                        0.8f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                sa3.setDuration(500);
                sa3.setRepeatCount(0);
                AnimationSet as3 = new AnimationSet(true);
                as3.addAnimation(ta4);
                as3.addAnimation(sa3);
                as3.setFillAfter(true);
                rightOuterItem.startAnimation(as3);

                // 中心层
                ScaleAnimation sa1 = new ScaleAnimation(1.2f, 1.0f,
                        1.2f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                sa1.setDuration(500);
                sa1.setRepeatCount(0);
                sa1.setFillAfter(true);
                centerItem.startAnimation(sa1);
                container.bringChildToFront(centerItem);

                // 设置状态
                this.collapsed = false;
            } else {
                // This replays the opening spread from offset 0, so the items jump back to their
                // layout positions before sliding out again.
                this.spreadItems();
                this.collapsed = true;
            }
            // The centre reports position 2 on every click, whether the items were just gathered
            // or spread.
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
