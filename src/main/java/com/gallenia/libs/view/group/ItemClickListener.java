/*
 * Handles a tap on one icon of a RotateGroup's item bar while the bar is expanded. It closes the
 * bar and asks the group's viewProvider for the view at this icon's index, which it then shows
 * with setContent.
 */
package com.gallenia.libs.view.group;

import android.view.View;
import android.widget.ImageView;

import com.gallenia.libs.animation.AnimationHelper;

/**
 * 按钮点击监听
 */
final class ItemClickListener implements View.OnClickListener {

    /**
     * 视图组
     */
    final RotateGroup group;

    /**
     * 图标
     */
    private final ImageView imageView;

    /**
     * 按钮序号
     */
    private final int index;

    /**
     * 构造方法
     * @param group 视图组
     * @param imageView 图标
     * @param index 按钮序号
     */
    ItemClickListener(RotateGroup group, ImageView imageView,
                            int index) {
        this.group = group;
        this.imageView = imageView;
        this.index = index;
    }

    /**
     * 触发按钮点击事件
     * @param v 按钮视图
     */
    @Override
    public final void onClick(View v) {
        // While the group is collapsed, taps on icons are ignored.
        if (true == this.group.expanded) {
            // The arrow turns from -225 to 0 degrees, the same closing turn that
            // ToggleClickListener uses.
            this.group.arrow.startAnimation(AnimationHelper.
                    createRotateAnimation(-225f, 0f, 300));
            this.imageView.startAnimation(AnimationHelper.
                    createBurstAnimation());
            for (int childIndex = 0; childIndex < this.group.itemBar.
                    getChildCount(); childIndex++) {
                // Every child of the item bar must be an ImageView for this cast. All icons except
                // the tapped one shrink.
                if (childIndex != this.index) {
                    ((ImageView) this.group.itemBar.getChildAt(childIndex))
                            .startAnimation(AnimationHelper.
                                            createShrinkAnimation());
                }
            }
            // expanded is true inside this branch, so this always sets it to false.
            this.group.expanded = !this.group.expanded;
            View child = null;
            if (null != this.group.viewProvider) {
                child = this.group.viewProvider.getItemView(this.index);
            }
            // A null child, from a missing provider or a null return, just clears the content
            // area.
            this.group.setContent(child);
        }
    }
    
}
