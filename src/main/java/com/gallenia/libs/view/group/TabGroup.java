/*
 * Shows a row of text tabs built by setTabs, an indicator that slides under the selected tab, and
 * a content area. Each tab's TabClickListener asks the viewProvider for the view at that tab's
 * index and passes it to selectTab, which swaps the content and moves the indicator. Tab widths
 * come from the static screen width that each constructor records, and indicatorX remembers where
 * the indicator last stopped so the next slide starts from there.
 */
package com.gallenia.libs.view.group;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallenia.app.accountbook.R;

import java.util.Vector;

/**
 * 卡片视图组类型
 */
public class TabGroup extends BaseGroup {

    /**
     * 屏幕宽度
     */
    public static int screenWidth = 0;

    /**
     * 屏幕高度
     */
    public static int screenHeight = 0;

    /**
     * 卡片内容容器
     */
    protected LinearLayout contentLayout = null;

    /**
     * 卡片头部
     */
    protected RelativeLayout header = null;

    /**
     * 卡片标签栏
     */
    protected LinearLayout tabBar = null;

    /**
     * 卡片标签指示器
     */
    protected TextView indicator = null;

    /**
     * 卡片标签的宽度
     */
    protected int tabWidth = 0;

    /**
     * 选中的卡片标签X位
     */
    protected int indicatorX = 0;

    /**
     * 卡片标签字体颜色
     */
    protected int tabTextColor = Color.BLACK;

    /**
     * 卡片标签字体大小
     */
    protected int tabTextSize = 18;

    /**
     * 选中的卡片标签字体颜色
     */
    protected int indicatorTextColor = Color.BLACK;

    /**
     * 选中的卡片标签字体大小
     */
    protected int indicatorTextSize = 18;

    /**
     * 卡片标签的背景图
     */
    protected int tabBackgroundRes = -1;

    /**
     * 卡片标签
     */
    protected Vector tabViews = null;

    /**
     * 构造方法
     * @param context 上下文
     * @param attrs 属性集
     */
    public TabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        Display display = ((Activity) getContext()).getWindowManager()
                .getDefaultDisplay();
        // These are static, so every new TabGroup overwrites the values for all instances.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        LayoutInflater inflater = ((Activity) context).
                getLayoutInflater();
        ViewGroup root = (ViewGroup) inflater.
                inflate(R.layout.layout_include_showtype, null);
        this.contentLayout = (LinearLayout) root.
                findViewById(R.id.layout_include_showtype_content);
        this.header = (RelativeLayout) root.
                findViewById(R.id.include_showtype_header);
        this.tabBar = (LinearLayout) root.
                findViewById(R.id.include_showtype_tabbar);
        this.indicator = (TextView) root.
                findViewById(R.id.include_showtype_indicator);
        // The indicator takes the default colour and size fields, because nothing changes them
        // before this runs.
        if (null != this.indicator) {
            this.indicator.setTextColor(this.indicatorTextColor);
            this.indicator.setTextSize(this.indicatorTextSize);
        }
        this.addView(root);
    }

    /**
     * 设置卡片列表项
     * @param tabs 卡片列表
     */
    public final void setTabs(String[] tabs) {
        // A null or empty array is ignored and leaves any existing tabs in place.
        if (null == tabs || tabs.length == 0) {
            return;
        }
        if (null == this.tabViews) {
            this.tabViews = new Vector();
        }
        if (null == this.tabBar) {
            this.tabBar = (LinearLayout) this.
                    findViewById(R.id.include_showtype_tabbar);
        }
        // The old tab views and their list are cleared together, so tab indexes always start again
        // from 0.
        this.tabBar.removeAllViews();
        this.tabBar.removeAllViewsInLayout();
        this.tabViews.clear();
        for (int index = 0; index < tabs.length; index++) {
            String name = tabs[index];
            TextView textView = new TextView(this.getContext());
            textView.setText(name);
            textView.setTextSize(this.tabTextSize);
            textView.setTextColor(this.tabTextColor);
            if (this.tabBackgroundRes != -1) {
                textView.setBackgroundResource(this.tabBackgroundRes);
            }
            // With FILL_PARENT width and weight 1 for each tab, the bar's width is shared equally
            // among the tabs.
            LayoutParams lp = new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new TabClickListener(this, index));
            this.tabViews.add(textView);
            this.tabBar.addView(textView);
        }
        // Integer division drops the remainder: 1080 px across 3 tabs gives 360, and across 7 it
        // gives 154. The indicator lines up with the tabs only when the bar spans the full screen
        // width.
        this.tabWidth = TabGroup.screenWidth / this.tabViews.size();
        if (null == this.indicator) {
            this.indicator = (TextView) this.
                    findViewById(R.id.include_showtype_indicator);
            this.indicator.setTextColor(indicatorTextColor);
            this.indicator.setTextSize(indicatorTextSize);
        }
        this.indicator.setWidth(this.tabWidth);
        // Clicking the first tab runs its TabClickListener, so tab 0 is selected and its content
        // is loaded from the provider.
        if (null != this.tabViews && this.tabViews.size() > 0) {
            ((TextView) this.tabViews.get(0)).performClick();
        }
    }

    /**
     * 卡片切换
     * @param index 卡片序号
     * @param view 选中的卡片视图
     */
    public final void selectTab(int index, View view) {
        if (null == this.contentLayout) {
            this.contentLayout = (LinearLayout) this.
                    findViewById(R.id.layout_include_showtype_content);
        }
        if (null != contentLayout) {
            this.contentLayout.removeAllViews();
            this.contentLayout.removeAllViewsInLayout();
        }
        // setTabs must have run first, and index must be a valid tab position, or this lookup
        // throws.
        String name = ((TextView) this.tabViews.get(index)).getText()
                .toString();
        // The indicator slides from the last stored position to this tab's left edge. For example,
        // with 3 tabs at 360 px, going from tab 0 to tab 2 moves it from 0 to 720.
        TranslateAnimation translate = new TranslateAnimation(
                this.indicatorX, index * this.tabWidth, 0, 0);
        translate.setDuration(100);
        // fillAfter keeps the indicator drawn at the new position after the 100 ms slide ends.
        translate.setFillAfter(true);
        this.indicator.startAnimation(translate);
        // The stored position is updated so that the next slide starts where this one ended.
        this.indicatorX = index * this.tabWidth;
        this.indicator.setText(name);
        if (null != view) {
            this.contentLayout.addView(view);
        }
    }
    
}
