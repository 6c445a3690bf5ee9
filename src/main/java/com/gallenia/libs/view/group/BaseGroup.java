package com.gallenia.libs.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 视图组类型
 */
public abstract class BaseGroup extends LinearLayout {

    /**
     * 视图提供者
     */
    protected ViewProvider viewProvider = null;

    /**
     * 构造方法
     * @param context 上下文
     * @param attrs 属性集
     */
    public BaseGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置视图提供者
     * @param viewProvider 视图提供者
     */
    public final void setViewProvider(ViewProvider viewProvider) {
        // This may be null. Every shown caller checks for null first, so passing null simply turns
        // off item callbacks.
        this.viewProvider = viewProvider;
    }

}
