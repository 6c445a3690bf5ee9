package com.gallenia.libs.view.group;

import android.view.View;

/**
 * 卡片列表点击监听
 */
final class TabClickListener implements View.OnClickListener {

    /**
     * 视图组
     */
    final TabGroup group;

    /**
     * 卡片列表序号
     */
    private final int index;

    /**
     * 构造方法
     * @param group 视图组
     * @param index 序号
     */
    TabClickListener(TabGroup group, int index) {
        this.group = group;
        this.index = index;
    }

    /**
     * 点击触发事件
     * @param v 视图
     */
    @Override
    public final void onClick(View v) {
        // The provider may be null or may return null. In either case selectTab still moves the
        // indicator and leaves the content empty.
        View child = null;
        if (null != this.group.viewProvider) {
            child = this.group.viewProvider.getItemView(this.index);
        }
        this.group.selectTab(this.index, child);
    }
}
