/*
 * Opens the offers wall from the OffersManager obtained for the home activity when the free-points
 * button is tapped; no result is handled here.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import net.youmi.android.offers.OffersManager;

/**
 * 免费赚积分按钮的点击事件响应器
 */
final class MyHomeOffersListener implements View.OnClickListener {
    /**
     * 首页Activity
     */
    final MyHome owner;

    /**
     * 构造器
     * @param home 首页Activity
     */
    MyHomeOffersListener(MyHome home) {
        owner = home;
    }

    @Override
    public final void onClick(View v) {
        OffersManager.getInstance(owner).showOffersWall();
    }
}
