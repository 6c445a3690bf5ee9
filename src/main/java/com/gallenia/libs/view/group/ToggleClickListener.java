/*
 * Opens or closes a RotateGroup's item bar when its toggle button is tapped. It shows or hides the
 * buttons through AnimationHelper and turns the arrow between 0 and -225 degrees in 300 ms.
 */
package com.gallenia.libs.view.group;

import android.view.View;

import com.gallenia.libs.animation.AnimationHelper;

/**
 * 收缩按钮点击监听
 */
final class ToggleClickListener implements View.OnClickListener {

    /**
     * 视图组
     */
    final RotateGroup group;

    /**
     * 构造方法
     * @param group 视图组
     */
    ToggleClickListener(RotateGroup group) {
        this.group = group;
    }

    /**
     * 触发点击事件
     * @param v 点击的视图
     */
    @Override
    public final void onClick(View v) {
        if (false == this.group.expanded) {
            AnimationHelper.showButtons(this.group.itemBar);
            this.group.arrow.startAnimation(AnimationHelper.
                    createRotateAnimation(0f, -225f, 300));
        } else {
            AnimationHelper.hideButtons(this.group.itemBar);
            this.group.arrow.startAnimation(AnimationHelper.
                    createRotateAnimation(-225f, 0f, 300));
        }
        // The state flips after either branch, so each tap alternates between opening and closing.
        this.group.expanded = !this.group.expanded;
    }

}
