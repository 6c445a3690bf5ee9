/*
 * Inflates a bar of icon buttons with a toggle button and a content area below them.
 * ToggleClickListener opens and closes the bar, and the expanded field, false until the first
 * toggle, is shared with it. Each ItemClickListener uses that field to close the bar and then show
 * the provider's view for its icon through setContent.
 */
package com.gallenia.libs.view.group;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gallenia.app.accountbook.R;
import com.gallenia.libs.animation.AnimationHelper;

/**
 * 展开按钮视图组类型
 */
public class RotateGroup extends BaseGroup {

    /**
     * 按钮容器
     */
    protected RelativeLayout itemBar = null;

    /**
     * 展开内容容器
     */
    protected LinearLayout contentLayout = null;

    /**
     * 展开按钮容器
     */
    protected RelativeLayout toggleButton = null;

    /**
     * 展开按钮
     */
    protected ImageView arrow = null;

    /**
     * 展开状态
     */
    protected boolean expanded;

    /**
     * 构造方法
     * @param context 上下文
     * @param attrs 属性集
     */
    public RotateGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = ((Activity) context).
                getLayoutInflater();
        // The context must be an Activity for the cast above.
        View root = inflater.inflate(
                R.layout.layout_include_datebar, null);
        this.itemBar = (RelativeLayout) root.
                findViewById(R.id.include_datebar_itembar);
        this.contentLayout = (LinearLayout) root.
                findViewById(R.id.include_datebar_content);
        this.toggleButton = (RelativeLayout) root.
                findViewById(R.id.include_datebar_togglebar_togglebutton);
        this.arrow = (ImageView) root.
                findViewById(R.id.include_datebar_togglebar_arrow);
        this.toggleButton.setOnClickListener(new ToggleClickListener(this));
        // Each icon's listener gets its child index, which becomes the position passed to the
        // viewProvider. Every child of the item bar must be an ImageView.
        for (int index = 0; index < this.itemBar.getChildCount(); index++) {
            ImageView image = (ImageView) this.itemBar.getChildAt(index);
            image.setOnClickListener(new ItemClickListener(this, image, index));
        }
        this.addView(root);
        // The toggle button spins one full turn in 200 ms when the group is created.
        this.toggleButton.startAnimation(
                AnimationHelper.createRotateAnimation(0f, 360f, 200));
    }

    /**
     * 设置展开内容
     * @param view 内容视图
     */
    public final void setContent(View view) {
        // If the field is null, the content area is searched for again under this group, where it
        // can be found once the inflated root has been added.
        if (null == this.contentLayout) {
            this.contentLayout = (LinearLayout) this.
                    findViewById(R.id.include_datebar_content);
        }
        if (null != this.contentLayout) {
            // The old content is removed before the new view is added, so the area holds at most
            // one view. A null view leaves it empty.
            this.contentLayout.removeAllViews();
            this.contentLayout.removeAllViewsInLayout();
        }
        if (null != view) {
            this.contentLayout.addView(view);
        }
    }
    
}
