package com.gallenia.libs.view.group;

import android.view.View;
import android.view.animation.Animation;

/**
 * 展开动画结束监听
 */
final class SpreadEndListener implements Animation.AnimationListener {

    /**
     * 子项
     */
    final View item;

    /**
     * 展开后的水平偏移
     */
    final float offset;

    /**
     * 展开后的缩放
     */
    final float scale;

    /**
     * 构造方法
     * @param item 子项
     * @param offset 展开后的水平偏移
     * @param scale 展开后的缩放
     */
    SpreadEndListener(View item, float offset, float scale) {
        this.item = item;
        this.offset = offset;
        this.scale = scale;
    }

    /**
     * Sets the item's own offset and scale, which move its touch area along with its drawing.
     */
    static void place(View item, float offset, float scale) {
        item.setTranslationX(offset);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    /**
     * A view animation moves only the drawing, so its end state is handed to the item itself:
     * the item is then tapped where it is drawn.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        this.item.clearAnimation();
        place(this.item, this.offset, this.scale);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
