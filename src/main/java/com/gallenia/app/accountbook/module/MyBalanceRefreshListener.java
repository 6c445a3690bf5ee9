/*
 * Forwards a tap on the refresh button to MyBalance.refresh; the listener holds no state beyond
 * its owning screen.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

/**
 * 刷新按钮点击事件监听器
 */
final class MyBalanceRefreshListener implements View.OnClickListener {
    /**
     * 结余界面实例
     */
    final MyBalance owner;

    /**
     * 构造器
     */
    MyBalanceRefreshListener(MyBalance balance) {
        owner = balance;
    }

    @Override
    public final void onClick(View view) {
        owner.refresh();
    }
}
